/*
 * Checks that the two broadcast receivers turn system broadcasts into listener calls, recording
 * each call's name in calls and comparing the whole sequence at the end. ScreenStateReceiver is
 * registered on the application and fed real broadcasts. ConnectivityReceiver's onReceive is
 * called directly instead, and the shadow ConnectivityManager decides whether a network is active.
 */
package com.melretix.youtubeplayer.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.melretix.youtubeplayer.player.ConnectivityReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Starts empty in each test, because JUnit makes a new instance for every test method.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void screenBroadcastsBecomeListenerCalls() {
        ScreenStateReceiver receiver = new ScreenStateReceiver(app);
        receiver.setListener(new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onHomeKey() {
                calls.add("home");
            }

            @Override
            public void onRecentApps() {
                calls.add("recent apps");
            }

            @Override
            public void onScreenOff() {
                calls.add("off");
            }

            @Override
            public void onScreenOn() {
                calls.add("on");
            }

            @Override
            public void onUserPresent() {
                calls.add("unlocked");
            }
        });
        receiver.register();
        // Close-system-dialogs broadcasts are told apart by their reason extra: homekey and
        // recentapps give one call each, while assist gives none, as the expected list shows.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The broadcasts are queued on the main looper; idling delivers them in the order sent,
        // before unregister.
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unregister();
        assertEquals(Arrays.asList("home", "recent apps", "off", "on", "unlocked"), calls);
    }

    @Test
    public void connectivityBroadcastsTellConnectedFromDisconnected() {
        ConnectivityReceiver receiver = new ConnectivityReceiver(new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public void onConnected() {
                calls.add("connected");
            }

            @Override
            public void onDisconnected() {
                calls.add("disconnected");
            }
        });
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // The first call sees Robolectric's default active network, which counts as connected;
        // clearing the active network info makes the second call report disconnected.
        receiver.onReceive(app, change);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        assertEquals(Arrays.asList("connected", "disconnected"), calls);
    }
}
