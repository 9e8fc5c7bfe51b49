/*
 * Checks that tapping the toolbar switch on SettingsActivity saves false under
 * setting_player_show_toolbar. While PlayBackService is reported as running, the tap also starts
 * that service with the hide-toolbar action, and the player's action bar then goes hidden.
 */
package com.melretix.youtubemusic;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.view.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void theToolbarSwitchIsSavedAndARunningPlayerAppliesIt() {
        // The service is created first so its static player views exist when the refresh intent is
        // delivered to it.
        ServiceController<PlayBackService> service = Robolectric.buildService(PlayBackService.class).create();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayBackService.class);
        // The activity manager shadow reports PlayBackService as running; without that, the
        // settings screen would have no running player to send the refresh to.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch is found as the first child of the content view, so this lookup depends on
        // the layout keeping it there.
        SwitchCompat toolbarSwitch = (SwitchCompat) ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        toolbarSwitch.performClick();
        assertFalse(app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).getBoolean("setting_player_show_toolbar", true));

        // Robolectric records started services rather than running them, so the intent is taken
        // from the shadow and delivered to the service by hand.
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals("com.melretix.stream.youtubemusic.service.action.HIDE_TOOLBAR", refresh.getAction());
        service.withIntent(refresh).startCommand(0, 1);
        assertEquals(View.GONE, PlayBackService.playerRootView.findViewById(R.id.view_player_action_bar).getVisibility());
        service.destroy();
    }
}
