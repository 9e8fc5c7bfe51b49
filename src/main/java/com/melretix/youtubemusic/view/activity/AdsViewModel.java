/*
 * Opens another app's store listing when one of the promo rows is tapped. onAppClick maps the
 * tapped view's id to a package name and passes it to openMarket. openMarket builds a market
 * details intent and starts it through the owning activity.
 */
package com.melretix.youtubemusic.view.activity;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseViewModel;

public class AdsViewModel extends BaseViewModel  {
    public AdsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    /**
     * Click handler for the promo rows. A view id without a case falls through the switch and does
     * nothing.
     */
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.rv_av_free:
                openMarket("ndtools.antivirusfree");
                break;
            case R.id.rv_cooler_master:
                openMarket("com.alc.coolermaster");
                break;
            case R.id.rv_file_manager:
                openMarket("com.alc.filemanager");
                break;
            case R.id.rv_av_cooler:
                openMarket("com.mbsecurity.antivirus");
                break;
            case R.id.rv_app_lock:
                openMarket("com.psmlab.tools.antivirusapplock.phonesecurity.antivirus");
                break;
        }

    }

    private void openMarket(String packageName) {
        Uri marketUri = Uri.parse(String.format("market://details?id=%s", packageName));
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getActivity().startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
