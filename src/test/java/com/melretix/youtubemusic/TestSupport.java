package com.melretix.youtubemusic;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.view.activity.DetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import videoapi.VideoApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the video API replacement, waiting for answers that the main looper hands
 * over, and a screen to show a fragment on.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startVideoApi() {
        try {
            VideoApiServer.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        waitUntil("the condition", condition);
    }

    private static void waitUntil(Object awaited, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("Timed out waiting for " + awaited);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void waitForSize(final java.util.List<?> list, final int size) {
        waitUntil(new Object() {
            @Override
            public String toString() {
                return size + " items, have " + list.size();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.size() == size;
            }
        });
    }

    /**
     * A details screen showing the given fragment, as the app shows its lists.
     */
    public static ActivityController<DetailsActivity> showInDetails(Fragment fragment) {
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container_body, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * A details screen opened the way the app opens it: a sticky ChannelItem, then the activity.
     */
    public static ActivityController<DetailsActivity> openDetails(int position, String id, String name) {
        ChannelModel channel = new ChannelModel();
        channel.setChannelId(id);
        channel.setName(name);
        EventBus.getDefault().postSticky(new ChannelItem(position, channel));
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static Fragment content(ActivityController<DetailsActivity> controller) {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container_body);
    }

    /**
     * Clears what outlives a test: sticky events and the database.
     */
    public static void reset() {
        EventBus.getDefault().removeAllStickyEvents();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.clearInstance();
        RuntimeEnvironment.getApplication().deleteDatabase("music.db");
    }
}
