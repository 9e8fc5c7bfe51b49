/*
 * Shows the activity_ads layout through the base activity, which binds it to an AdsViewModel. The
 * toolbar's up arrow behaves as back.
 */
package com.melretix.youtubemusic.view.activity;

import android.os.Bundle;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseActivity;
import com.melretix.youtubemusic.databinding.ActivityAdsBinding;

/**
 * The promoted apps; a tap on one opens its store page.
 */
public class AdsActivity extends BaseActivity<ActivityAdsBinding, AdsViewModel> {
    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    protected Class<AdsViewModel> getViewModelClass() {
        return AdsViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar first, so the next line sets the up arrow on this
        // toolbar.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up does what back does and finishes this screen. Returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }
}
