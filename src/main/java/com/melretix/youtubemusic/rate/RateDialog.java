/*
 * Shows an app-rating prompt as an AlertDialog with rate, later and no buttons, and records the
 * answer in the DeliRateApp SharedPreferences file. Button and text labels come from RateConfig
 * resource ids, and an id of zero falls back to the app's own strings. All state is static and
 * shared by every call. The listener set through setListener hears each answer, and a weak
 * reference to the open dialog stops show from stacking a second prompt until the dismiss listener
 * clears it.
 */
package com.melretix.youtubemusic.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.melretix.moderncountry.celebritycountry.R;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RateDialog {

    private static final String TAG = RateDialog.class.getSimpleName();
    private static Date installDate = new Date();
    private static Date launchDate = new Date();
    private static int launchCount = 0;
    private static boolean optedOut = false;
    private static RateListener listener = null;
    private static RateConfig config = new RateConfig();
    /**
     * Refers to the dialog currently on screen; a non-null referent means a prompt is open.
     */
    private static WeakReference<AlertDialog> dialogRef = null;

    public interface RateListener {
        void onRate();
        void onDecline();
        void onLater();
    }

    /**
     * AlertDialog needs a context that can host a window, such as an Activity.
     */
    public static void show(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        showDialog(context, builder);
    }

    private static void showDialog(final Context context, AlertDialog.Builder builder) {
        // Skips the request while the previous dialog is still referenced; after dismissal clear()
        // makes get() return null, so the next call proceeds.
        if (dialogRef != null && dialogRef.get() != null) {
            return;
        }

        // A resource id of zero means unset: with titleRes 0, titleId becomes
        // R.string.rate_app_title.
        int titleId = config.titleRes != 0 ? config.titleRes : R.string.rate_app_title;
        int messageId = config.messageRes != 0 ? config.messageRes : R.string.rate_app_message;
        int cancelId = config.cancelTextRes != 0 ? config.cancelTextRes : R.string.rate_app_cancel;
        int noId = config.noTextRes != 0 ? config.noTextRes : R.string.rate_app_no;
        int okId = config.okTextRes != 0 ? config.okTextRes : R.string.rate_app_ok;

        builder.setTitle(titleId);
        builder.setMessage(messageId);

        // Rate notifies the listener, opens the Play Store details page built from this app's
        // package name, and then opts out so the answer is stored.
        builder.setPositiveButton(okId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onRate();

                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));

                RateDialog.setOptOut(context, true);
            }
        });

        // Later clears the stored install date and launch count and stamps the current time as the
        // ask-later date.
        builder.setNeutralButton(cancelId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onLater();

                RateDialog.resetCounters(context);
                RateDialog.setAskLaterDate(context);
            }
        });

        // No notifies the listener and opts out without opening the store.
        builder.setNegativeButton(noId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onDecline();
                RateDialog.setOptOut(context, true);
            }
        });

        // Back or an outside tap is handled exactly like the later button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                if (listener != null)
                    listener.onLater();

                RateDialog.resetCounters(context);
                RateDialog.setAskLaterDate(context);
            }
        });

        // Dismissal follows every button press and every cancel, so the guard in showDialog is
        // always released.
        builder.setOnDismissListener(new ClearOnDismissListener());

        // builder.show() creates and displays the dialog; only a weak reference is kept, so this
        // class does not hold the dialog alive.
        dialogRef = new WeakReference<>(builder.show());
    }

    /**
     * Prompt settings; the no-argument constructor gives 7 days and 10 launches, and the resource
     * fields stay zero to use the default strings.
     */
    public static class RateConfig {
        private int daysUntilPrompt;
        private int launchesUntilPrompt;
        private int titleRes = 0;
        private int messageRes = 0;
        private int okTextRes = 0;
        private int noTextRes = 0;
        private int cancelTextRes = 0;

        public RateConfig() {
            this(7, 10);
        }

        public RateConfig(int daysUntilPrompt, int launchesUntilPrompt) {
            this.daysUntilPrompt = daysUntilPrompt;
            this.launchesUntilPrompt = launchesUntilPrompt;
        }
    }

    /**
     * Relies on dialogRef having been assigned by showDialog, which happens as soon as the dialog
     * is shown.
     */
    static class ClearOnDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            dialogRef.clear();
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one, and null is allowed because
     * every use checks for it.
     */
    public static void setListener(RateListener rateListener) {
        listener = rateListener;
    }

    /**
     * commit writes synchronously before returning; the static optedOut mirrors the stored flag
     * for this process.
     */
    private static void setOptOut(Context context, boolean optOut) {
        SharedPreferences conf = context.getSharedPreferences("DeliRateApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = conf.edit();
        editor.putBoolean("rta_opt_out", optOut);
        editor.commit();
        optedOut = optOut;
    }

    /**
     * Removing the keys rather than zeroing them leaves them absent for the next read.
     */
    private static void resetCounters(Context context) {
        SharedPreferences conf = context.getSharedPreferences("DeliRateApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = conf.edit();
        editor.remove("rta_install_date");
        editor.remove("rta_launch_times");
        editor.commit();
    }

    /**
     * Stores the current time in epoch milliseconds.
     */
    private static void setAskLaterDate(Context context) {
        SharedPreferences conf = context.getSharedPreferences("DeliRateApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = conf.edit();
        editor.putLong("rta_ask_later_date", System.currentTimeMillis());
        editor.commit();
    }
}
