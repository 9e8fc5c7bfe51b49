/*
 * Hosts the detail screen as a data-bound activity paired with DetailsViewModel, which picks the
 * fragment shown in the body. This class sets up the toolbar with an up arrow, loads a banner ad
 * and plays a slide-out animation on leaving.
 */
package com.melretix.youtubemusic.view.activity;

import android.os.Bundle;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseActivity;
import com.melretix.youtubemusic.databinding.ActivityDetailsBinding;
import com.melretix.youtubemusic.util.AdManager;

public class DetailsActivity extends BaseActivity<ActivityDetailsBinding, DetailsViewModel> {
    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected Class<DetailsViewModel> getViewModelClass() {
        return DetailsViewModel.class;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the reversed slide pair replaces the default exit
        // transition for this finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        AdManager.loadBanner(this, R.id.adView);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses the back path, so it gets the same exit animation, and returning
        // true marks the event as handled.
        onBackPressed();
        return true;
    }


}
