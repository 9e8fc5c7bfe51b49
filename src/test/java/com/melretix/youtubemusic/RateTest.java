/*
 * Drives the rate dialog on a MainActivity that was built but never set up, pressing buttons on
 * the latest dialog through Robolectric's shadow. Results are read from toasts, started intents
 * and two preference stores. A back press asks for a rating until the positive answer, which
 * stores a flag in App's preferences and opens the store page; after that, back shows no new
 * dialog. The button checks run in turn on one activity, so each step starts from the state the
 * one before it left.
 */
package com.melretix.youtubemusic;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.melretix.youtubemusic.rate.RateDialog;
import com.melretix.youtubemusic.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rate dialog sits behind the identity check of MainActivity's onCreate: it is tried on a
 * MainActivity that is not created.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the rate dialog's answers write to; the test seeds and reads
     * its keys directly.
     */
    private final SharedPreferences rate = app.getSharedPreferences("DeliRateApp", Context.MODE_PRIVATE);

    @Test
    public void backAsksForARatingUntilTheUserRates() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thank you for rating!", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().getPreferences().getBoolean("isShowRate", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        Object shown = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        // The latest dialog is still the same object, so the back press after rating showed no new
        // dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachAnswerSavesItsChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Seeds an install date and a launch count so the neutral answer can be seen to remove
        // both.
        rate.edit().putLong("rta_install_date", 1).putInt("rta_launch_times", 3).commit();
        activity.showRateDialog();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rate.contains("rta_install_date"));
        assertFalse(rate.contains("rta_launch_times"));
        assertNotEquals(0, rate.getLong("rta_ask_later_date", 0));
        assertFalse(rate.getBoolean("rta_opt_out", false));
        // The neutral answer keeps the activity running; the negative answer below finishes it.
        assertFalse(activity.isFinishing());

        activity.showRateDialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rate.getBoolean("rta_opt_out", false));
        assertEquals("Please rate the app.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Clearing the file removes the opt-out left by the negative answer, so the final
        // assertion sees only what the positive answer writes.
        rate.edit().clear().commit();
        activity.showRateDialog();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rate.getBoolean("rta_opt_out", false));
    }

    /**
     * Clicks the given button on the most recent dialog, then idles the main looper so posted work
     * has run before anything is asserted. That work includes toasts, preference writes and
     * activity starts.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
