/*
 * Runs a floating video player as a foreground service: it inflates a player view and a bottom
 * trash strip, adds both as overlay windows, and switches the player window between a draggable
 * popup, an expanded overlay and a full layout that is handed over to PlayerActivity. The queue
 * reaches the service through sticky EventBus events, and the PLAY action starts playback at
 * currentIndex; list taps, next and previous buttons, and the end-of-video handler pick a new
 * index and then call playVideoAt and updateNotification. Intents with custom actions, sent from
 * the notification, from PlayerActivity and from the static helpers, arrive in onStartCommand and
 * drive the window changes. Views, window params and the receiver sit in static fields so other
 * classes can reach them, and onDestroy sets them back to null. onCreate must run initServices
 * before initViews, build the layout params before addView, and create the queue before EventBus
 * registration delivers a sticky event.
 */
package com.melretix.youtubemusic.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.databinding.ObservableArrayList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.adapter.ItemClickListener;
import com.melretix.youtubemusic.adapter.QueueAdapter;
import com.melretix.youtubemusic.callback.ItemActionListener;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.repository.VideoRepository;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.util.AdManager;
import com.melretix.youtubemusic.util.DeviceUtil;
import com.melretix.youtubemusic.player.PlayerInfoView;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.HeaderModel;
import com.melretix.youtubemusic.view.activity.MainActivity;
import com.melretix.youtubemusic.view.activity.PlayerActivity;
import com.melretix.youtubeplayer.player.PlayerControlView;
import com.melretix.youtubeplayer.player.PlayerView;
import com.melretix.youtubeplayer.receiver.ScreenStateReceiver;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayBackService extends Service implements ScreenStateReceiver.ScreenStateListener {

    private static final String TAG = PlayBackService.class.getSimpleName();
    /**
     * Intent that opens PlayerActivity; FullScreenListener builds it when the player leaves the
     * overlay windows.
     */
    public static Intent playerActivityIntent;
    /**
     * True while the player views are shown by PlayerActivity instead of the overlay windows.
     * FullScreenListener and applyFullLayoutParams set it; the back, close, launch and FULL_* home
     * and back actions clear it. Many handlers check it first so they leave the activity's layout
     * alone.
     */
    public static boolean isInPlayerActivity = false;
    /**
     * Window manager shared by every addView, updateViewLayout and removeView call; it is static
     * so the overlay windows can be moved from anywhere that holds the player.
     */
    public static WindowManager windowManager;
    /**
     * Layout params of the trash strip window. They are kept between removal and re-adding, so
     * FullScreenListener saves the attached params here and the FULL_* actions reuse them.
     */
    public static WindowManager.LayoutParams trashLayoutParams;
    /**
     * Root of the overlay player window; PlayerActivity and the re-add paths move views in and out
     * of it.
     */
    public static View playerRootView;
    public static PlayerView playerView;
    public static PlayerControlView playerControlView;
    public static Context appContext;
    public static Context baseContext;
    private ImageView collapseDeleteView;
    public static RelativeLayout playerWrapContent;
    public static LinearLayout playerWrapper;
    private FrameLayout actionBarView;
    private View coverView;
    /**
     * Bottom strip that is visible only during a drag; dropping the popup low enough over it
     * closes the service.
     */
    public static View trashView;
    public static View shadowView;
    private PlayerInfoView infoView;
    private LayoutInflater inflater;
    private Notification notification;
    /**
     * Usable height in pixels, already reduced by the status bar height in initServices; the drag
     * close check and the full layout sizes build on it.
     */
    public static int screenHeight;
    public static int screenWidth;
    private int statusBarHeight;
    /**
     * Navigation bar height, read once in initServices and added back when the full layout is
     * sized.
     */
    private int bottomInset;
    private NotificationManager notificationManager;

    private View.OnClickListener closeClickListener;
    private PendingIntent closePendingIntent;
    private PendingIntent contentPendingIntent;
    private RemoteViews notificationViews;
    /**
     * The notification cover's image target. Picasso holds a target only weakly, so it is kept here.
     */
    private Target target;
    /**
     * Backing list of the playlist adapter. Because it is observable, changes made by the EventBus
     * handlers show up in the list. currentIndex always refers to a position in this list.
     */
    private ObservableArrayList<VideoEntity> queue;
    private QueueAdapter playlistAdapter;
    /**
     * Suggested videos for the second page of the info view; loadRelated clears and refills it.
     */
    private ObservableArrayList<VideoEntity> relatedVideos;
    private QueueAdapter relatedAdapter;
    private GsonBuilder gsonBuilder;
    private HeaderModel headerModel;
    public static ScreenStateReceiver screenStateReceiver;
    private SharedPreferences preferences;
    /**
     * Position of currentVideo in queue. Each navigation path updates both fields together so they
     * stay in step.
     */
    private int currentIndex;
    private VideoEntity currentVideo;
    /**
     * The video whose related list is loaded now; the page listener compares its id with
     * currentVideo to avoid loading the same list twice.
     */
    private VideoEntity relatedSourceVideo;
    /**
     * True when the window uses the popup layout and false when it is expanded or full. It starts
     * as true, so onCreate applies popup sizes.
     */
    private boolean isCollapsed = true;
    private Resources resources;
    private int actionBarHeight;
    private int margin;
    /**
     * Action taken when a video reaches state 0: 0 moves on until the last item and then pauses, 1
     * plays the same video again, and 2 wraps from the last item back to the first. It is restored
     * from preferences at start and saved by closeService.
     */
    private int repeatMode;
    /**
     * Toggled between 0 and 1 by the shuffle button, which also recolours the button; it is saved
     * with repeatMode in closeService.
     */
    private int shuffleMode;

    /**
     * Static so the SAVEENERGY action and other classes can see whether the info panel is hidden.
     */
    public static boolean isInfoHidden = false;

    /**
     * One intent shared by startPlayback and requestToolbarRefresh. Each call sets its action
     * again before the intent is sent.
     */
    public static Intent playerServiceIntent;
    /**
     * Layout params of the player window. They are static and kept across removal and re-adding,
     * so the popup keeps its size and position when it returns from PlayerActivity.
     */
    public static WindowManager.LayoutParams playerMainLayoutParams;

    private AppDatabase database;

    /**
     * Finger position in raw screen coordinates when the drag began; a move adds the finger's
     * offset from this point to the window's start position.
     */
    private float touchStartRawX;
    private float touchStartRawY;
    /**
     * Window x and y when the drag began, so moving is relative and the window does not jump to
     * the finger.
     */
    private int touchStartX;
    private int touchStartY;

    /**
     * Tapping a queue row makes that row the current video: the index is found with indexOf, the
     * video is played from the start, and the notification shows the new title and cover.
     */
    private ItemClickListener<VideoEntity> playlistItemListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(View view, VideoEntity item) {
            currentIndex = queue.indexOf(item);
            currentVideo = item;
            playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            updateNotification();
        }
    };

    private ItemClickListener<VideoEntity> relatedItemListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(View view, VideoEntity item) {
            // reuse the queued entry when the video is already in the queue
            VideoEntity selected = item;
            boolean inQueue = false;
            for (VideoEntity queued : queue) {
                if (queued.videoId.equals(item.videoId)) {
                    selected = queued;
                    inQueue = true;
                    break;
                }
            }

            // A video already in the queue keeps its place. Any other video is appended, so with
            // three queued videos the new one gets index 3, and playback moves to it.
            if (inQueue) {
                currentIndex = queue.indexOf(selected);
            } else {
                queue.add(selected);
                currentIndex = queue.size() - 1;
            }

            currentVideo = selected;
            playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            updateNotification();
        }
    };


    /**
     * The service is started only, never bound, so every command has to arrive as an intent action
     * in onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException("Cannot bind to this service.");
    }

    /**
     * The order matters. initServices provides the inflater, preferences and screen sizes that
     * initViews and the popup sizes need. The windows are added only after their params exist. The
     * listeners need the views. EventBus registration comes last so a sticky event finds queue
     * already created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
        initViews();

        // The params survive between service instances as statics and are created only when
        // onDestroy has cleared them.
        if (playerMainLayoutParams == null) {
            playerMainLayoutParams = createPlayerLayoutParams();
        }

        if (trashLayoutParams == null) {
            trashLayoutParams = createPlayerLayoutParams();
        }

        // Default popup size with screenWidth 1080: width 540, height 540 * 9 / 16 = 303 in
        // integer math, plus the action bar height, plus margin, minus 2. Stored sizes under the
        // two preference keys replace the 540 and the 303.
        if (isCollapsed) {
            playerMainLayoutParams = applyPopupLayoutParams(10, 100,
                    preferences.getInt("SETTING_POUP_WIDTH", PlayBackService.screenWidth / 2), preferences.getInt("SETTING_POUP_HEIGHT",
                            (PlayBackService.screenWidth / 2) * 9 / 16) + actionBarHeight + margin - 2);

        }
        windowManager.addView(trashView, getTrashLayoutParams());
        windowManager.addView(playerRootView, playerMainLayoutParams);
        bindListeners();
        initLists();
        initNotification();
        // Registering delivers any pending sticky VideoCollection or VideoEntity straight away,
        // which fills queue before a PLAY command reads currentVideo.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching fields that are set to null further down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        screenStateReceiver.unregister();
        playerControlView.release();

        // The views are removed at once because the statics below are cleared in the same call.
        if (playerRootView != null) {
            windowManager.removeViewImmediate(playerRootView);
        }

        if (trashView != null) {
            windowManager.removeViewImmediate(trashView);
        }

        if (playerView != null) {

            // Player teardown is wrapped so that an exception while pausing or destroying is only
            // printed and the rest of the cleanup still runs.
            try {
                playerView.pausePlayer();
                playerView.destroy();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The static references are cleared so views and contexts do not outlive the service.
        // onCreate builds them all again on the next start.
        screenStateReceiver = null;
        playerRootView = null;
        windowManager = null;
        playerMainLayoutParams = null;
        trashLayoutParams = null;
        appContext = null;
        baseContext = null;
        playerRootView = null;
        trashView = null;
        shadowView = null;
        playerWrapper = null;
        playerWrapContent = null;
        playerView = null;
        playerControlView = null;
        infoView = null;
        coverView = null;
        collapseDeleteView = null;
        actionBarView = null;
        inflater = null;
        notificationManager = null;
        notification = null;
        preferences = null;
        resources = null;
        playlistAdapter = null;
        gsonBuilder = null;
        closeClickListener = null;

        AppDatabase.clearInstance();
        // Removing the foreground state also removes notification 101.
        stopForeground(true);

        stopSelf();
    }

    /**
     * Gets system services, preferences and screen metrics, and restores the repeat and shuffle
     * modes. It has to run before initViews, which uses the inflater, resources and preferences
     * set here.
     */
    private void initServices() {
        database = AppDatabase.getInstance(this);

        preferences = getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        appContext = getApplicationContext();
        baseContext = getBaseContext();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        resources = getResources();

        // getIdentifier returns 0 when the platform dimension is missing, and the status bar
        // height then counts as 0.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        } else {
            statusBarHeight = 0;
        }

        bottomInset = DeviceUtil.getNavigationBarHeight(baseContext);

        screenWidth = DeviceUtil.getScreenWidth(baseContext);

        // Example: a raw screen height of 1920 with a 63 px status bar gives screenHeight 1857.
        // The full layout later adds the 63 back.
        screenHeight = DeviceUtil.getScreenHeight(baseContext) - statusBarHeight;

        closeClickListener = new CloseServiceListener();

        gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting().serializeNulls();

        // The receiver reports screen on, off, unlock, home and recent-apps events to the
        // ScreenStateListener methods of this class once bindListeners registers it.
        screenStateReceiver = new ScreenStateReceiver(appContext);
        repeatMode = preferences.getInt("SETTING_PLAYER_QUEUE", 0);
        shuffleMode = preferences.getInt("SETTING_PLAYER_SHUFF", 0);
    }

    /**
     * Inflates the two window roots with no parent, because the window manager attaches them. It
     * finds the child views that the layout methods resize and links the control view to the web
     * player.
     */
    private void initViews() {
        playerRootView = inflater.inflate(R.layout.view_player, null, false);
        trashView = inflater.inflate(R.layout.view_trash_bottom, null, false);

        playerView = playerRootView.findViewById(R.id.view_player_web_view);
        collapseDeleteView = playerRootView.findViewById(R.id.view_player_collapsed_delete);
        actionBarView = playerRootView.findViewById(R.id.view_player_action_bar);
        coverView = playerRootView.findViewById(R.id.cover_video_view);

        playerControlView = playerRootView.findViewById(R.id.player_control_view);
        playerWrapContent = playerRootView.findViewById(R.id.player_wrap_content);
        infoView = playerRootView.findViewById(R.id.view_player_bottom_info);
        playerWrapper = playerRootView.findViewById(R.id.wrap_player);
        // Control actions such as play, pause and loadVideo are sent to this player view.
        playerControlView.setPlayer(playerView);

        shadowView = playerRootView.findViewById(R.id.player_shadow_background);

        // One RemoteViews object is kept and changed in place; each notify call sends its current
        // cover and title.
        notificationViews = new RemoteViews(getPackageName(), R.layout.view_player_notificon);

        actionBarHeight = resources.getDimensionPixelOffset(R.dimen.plugin_actionbar_height);

        margin = resources.getDimensionPixelSize(R.dimen.plugin_content_margin);

        if (preferences.getBoolean("setting_player_show_toolbar", true)) {
            actionBarView.setVisibility(View.VISIBLE);
        } else {
            actionBarView.setVisibility(View.GONE);
        }

        // The root takes focus so onKeyListener can see the back key. The window passes key events
        // only while FLAG_NOT_FOCUSABLE is cleared, as in the expanded and full layouts.
        playerRootView.setFocusableInTouchMode(true);

        playerRootView.requestFocus();

        playerRootView.setOnKeyListener(onKeyListener);
    }

    /**
     * Connects the touch, button and screen-state callbacks. It runs after the windows are added
     * because the listeners resize and move those windows.
     */
    private void bindListeners() {

        collapseDeleteView.setOnClickListener(getCloseClickListener());

        // The cover view lies over the player in popup mode and takes the drag and tap gestures.
        // showFullSize and applyFullLayoutParams hide it.
        coverView.setOnTouchListener(createTouchListener());
        screenStateReceiver.setListener(this);
        // Registration makes the ScreenStateListener callbacks below start firing.
        // FullScreenListener unregisters it, and several paths register a new one.
        screenStateReceiver.register();
        playerControlView.setBackLargePlayerListener(new BackLargePlayerListener());
        playerControlView.setCloseWindowListener(new CloseWindowListener());
        playerControlView.setFullScreenListener(new FullScreenListener());
        playerControlView.setLaunchAppListener(new LaunchAppListener());
        playerControlView.setPlayerOptionListener(new OptionsClickListener());
        playerControlView.setSkipPreviousListener(new PreviousClickListener());
        playerControlView.setSkipNextListener(new NextClickListener());
        playerControlView.setPlayQueueListener(new RepeatModeClickListener());
        playerControlView.setPlayShuffListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 0 and 1 and shows the new mode only by colour.
                if (shuffleMode == 0) {
                    shuffleMode = 1;
                    playerControlView.setShuffleColor(R.color.colorPrimary);
                } else {
                    playerControlView.setShuffleColor(R.color.c_antique_white);
                    shuffleMode = 0;
                }
            }
        });
        playerControlView.setSaveEnergyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleInfo();
            }
        });
    }

    /**
     * Creates the queue and related lists with their adapters and wires them into the two
     * recyclers of the info view. It also sets the starting repeat icon. It runs before EventBus
     * registration, because the event handlers write into queue.
     */
    private void initLists() {

        headerModel = new HeaderModel();

        playlistAdapter = new QueueAdapter(appContext);
        queue = new ObservableArrayList<>();
        playlistAdapter.setObservableItems(queue);
        playlistAdapter.setAnimationEnabled(false);
        playlistAdapter.setHeader(R.layout.row_header, 4, headerModel);

        // Actions for the header row at the top of the queue list, which shows the current video's
        // title, date and description.
        playlistAdapter.setHeaderClickListener(new ItemActionListener() {
            @Override
            public void onItemClick(View v, Object object) {

            }

            @Override
            public void onItemClick2(View v, Object object) {
                headerModel.setShowDescription(!headerModel.isShowDescription());
            }

            @Override
            public void onItemLongClick(View v, Object object) {
                // Sharing first sends SAVEENERGY to this service, which shows the info panel if it
                // is hidden or else collapses an expanded player to the popup. Then it opens a
                // share chooser. NEW_TASK is needed because the chooser is started from a service
                // context.
                if (currentVideo.getTitle() != null) {

                    Intent intentSave = new Intent(appContext, PlayBackService.class);
                    intentSave.setAction("com.melretix.stream.youtubemusic.service.action.SAVEENERGY");
                    startService(intentSave);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, currentVideo.getTitle() + " - Stream Tube App");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Youtube link: http://youtu.be/" + currentVideo.getVideoId() +
                            "\nLink this app: " + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()) +
                            "\n" + currentVideo.getDescription());
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_app_suggest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });


        playlistAdapter.setItemClickListener(playlistItemListener);

        relatedAdapter = new QueueAdapter(appContext);
        relatedVideos = new ObservableArrayList<>();
        relatedAdapter.setObservableItems(relatedVideos);
        relatedAdapter.setItemClickListener(relatedItemListener);

        infoView.getQueueRecycler().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        infoView.getQueueRecycler().setAdapter(playlistAdapter);

        infoView.getSuggestRecycler().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        infoView.getSuggestRecycler().setAdapter(relatedAdapter);

        // Page 1 holds the suggestions. Selecting it loads related videos for the current video
        // the first time and whenever the current video id has changed since the last load.
        infoView.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 1) {
                    if (relatedSourceVideo == null) {
                        loadRelated(currentVideo.getVideoId());

                        relatedSourceVideo = currentVideo;

                    } else {

                        if (!relatedSourceVideo.getVideoId().equals(currentVideo.getVideoId())) {
                            loadRelated(currentVideo.getVideoId());
                            relatedSourceVideo = currentVideo;
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int repeatIcon;
        int repeatColor;

        // Picks the repeat button style for the restored mode. Any unknown stored value looks like
        // mode 0, and cycleRepeatMode turns such a value into 0 on the next click.
        switch (repeatMode) {
            case 0:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.c_floral_white;
                break;

            case 1:
                repeatIcon = R.drawable.ic_repeat_one_white_24dp;
                repeatColor = R.color.colorPrimary;
                break;
            case 2:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.colorPrimary;
                break;

            default:

                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.c_floral_white;
                break;
        }

        playerControlView.setPlayQueueIcon(repeatIcon);
        playerControlView.setPlayQueueColor(repeatColor);
    }

    /**
     * Base params for both overlay windows. TYPE_APPLICATION_OVERLAY is required from Android O
     * on, and the older alert type is used before that. NOT_TOUCH_MODAL together with
     * NOT_FOCUSABLE lets touches and keys outside the window reach the apps behind it. TOP|LEFT
     * gravity makes x and y offsets from the top-left corner, which the drag code relies on.
     */
    private WindowManager.LayoutParams createPlayerLayoutParams() {

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.x = 10;
        layoutParams.y = 100;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        return layoutParams;
    }

    /**
     * Sets the popup state. FLAG_NOT_FOCUSABLE ends up set and the dim is removed. The window
     * keeps its current x and y and takes the new width and height. It marks the state collapsed
     * and returns the shared params for updateViewLayout.
     */
    private WindowManager.LayoutParams applyPopupLayoutParams(final int left, final int top, final int width, final int height) {

        playerMainLayoutParams.flags = playerMainLayoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerMainLayoutParams.flags = playerMainLayoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        playerMainLayoutParams.flags = playerMainLayoutParams.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        playerMainLayoutParams.width = width;
        playerMainLayoutParams.height = height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        isCollapsed = true;

        return playerMainLayoutParams;
    }

    /**
     * Sets the expanded state. Clearing FLAG_NOT_FOCUSABLE lets the back key reach onKeyListener,
     * and FLAG_DIM_BEHIND dims the screen under the window. The window keeps its x and y.
     */
    private WindowManager.LayoutParams applyExpandedLayoutParams(final int left, final int top, final int width, final int height) {

        playerMainLayoutParams.flags = playerMainLayoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerMainLayoutParams.flags = playerMainLayoutParams.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        playerMainLayoutParams.flags = playerMainLayoutParams.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        playerMainLayoutParams.width = width;
        playerMainLayoutParams.height = height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        isCollapsed = false;

        return playerMainLayoutParams;
    }

    /**
     * Full layout. It hides the popup chrome, removes the wrapper margins, makes the content fill
     * the window and moves the window to 0,0. It also sets isInPlayerActivity, so later back
     * presses go through the activity branch. The touch handler passes screenHeight +
     * statusBarHeight + bottomInset as the width and the reduced screenWidth as the height.
     */
    private WindowManager.LayoutParams applyFullLayoutParams(final int width, final int height) {
        coverView.setVisibility(View.GONE);
        actionBarView.setVisibility(View.GONE);

        shadowView.setVisibility(View.GONE);

        playerMainLayoutParams.flags = playerMainLayoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerMainLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        ViewGroup.MarginLayoutParams paramsWrapper = (ViewGroup.MarginLayoutParams) playerWrapper.getLayoutParams();
        paramsWrapper.setMargins(0, 0, 0, 0);
        playerWrapper.setLayoutParams(paramsWrapper);

        playerMainLayoutParams.width = width;
        playerMainLayoutParams.height = height;

        ViewGroup.LayoutParams paramsWrap = playerWrapContent.getLayoutParams();
        paramsWrap.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramsWrap.height = ViewGroup.LayoutParams.MATCH_PARENT;

        playerWrapContent.setLayoutParams(paramsWrap);

        playerMainLayoutParams.x = 0;
        playerMainLayoutParams.y = 0;

        isCollapsed = false;

        isInPlayerActivity = true;

        playerControlView.setVisibility(View.VISIBLE);
        playerControlView.toggleControls();

        return playerMainLayoutParams;
    }

    /**
     * Turns the trash params into a full-width strip at the bottom edge with height WRAP_CONTENT.
     * onCreate uses them when it first adds the strip.
     */
    public WindowManager.LayoutParams getTrashLayoutParams() {
        trashLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        trashLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        trashLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        trashLayoutParams.x = 0;
        trashLayoutParams.y = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            trashLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        return trashLayoutParams;
    }

    /**
     * Builds the drag and tap handler for the cover view. DOWN records where the drag started,
     * MOVE moves the window and highlights the trash, and UP tells a tap from a drag and checks
     * whether the popup was dropped on the trash.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            // Time of the last DOWN in milliseconds; the UP handler measures the press length from
            // it.
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStartX = playerMainLayoutParams.x;
                        touchStartY = playerMainLayoutParams.y;
                        touchStartRawX = event.getRawX();
                        touchStartRawY = event.getRawY();

                        downTime = Calendar.getInstance().getTimeInMillis();

                        // The trash strip shows during every press, including short taps, and UP
                        // hides it again.
                        trashView.setVisibility(View.VISIBLE);


                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        trashView.setVisibility(View.GONE);

                        long curTime = Calendar.getInstance().getTimeInMillis();

                        // Presses shorter than 200 ms count as taps. Pressing at 1000 ms and
                        // releasing at 1150 ms toggles the layout; releasing at 1250 ms only ends
                        // a drag.
                        if (curTime - downTime < 200) {

                            // A tap on an expanded window collapses it to the popup. A tap on the
                            // popup expands it only when the control view reports its controls
                            // shown; otherwise a toast asks the user to wait.
                            if (!isCollapsed) {

                                showPopup();
                                isCollapsed = true;

                            } else {

                                if (playerControlView.isControlsShown()) {
                                    isCollapsed = false;

                                    if (isInPlayerActivity) {

                                        windowManager.updateViewLayout(playerRootView,
                                                applyFullLayoutParams(screenHeight + statusBarHeight + bottomInset,
                                                        screenWidth - bottomInset - statusBarHeight));
                                    } else {
                                        showFullSize();
                                    }
                                } else {
                                    Toast.makeText(appContext, appContext.getString(R.string.please_wait_player),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        // The drop counts as closing when the popup's bottom edge (y plus popup
                        // height plus action bar) passes the trash line. Example: screenHeight
                        // 1800, trash height 200 and status bar 60 put the line at 1540. A popup
                        // of 303 plus a 150 action bar closes from y 1087.
                        if (playerMainLayoutParams.y + preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)) + actionBarHeight >= (screenHeight - (resources.getDimensionPixelSize(R.dimen.view_trash_can_height))) - statusBarHeight) {
                            closeService();
                        }

                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        // Raw coordinates are relative to the screen, so the offset stays correct
                        // while the window moves under the finger.
                        playerMainLayoutParams.x = touchStartX + (int) (event.getRawX() - touchStartRawX);
                        playerMainLayoutParams.y = touchStartY + (int) (event.getRawY() - touchStartRawY);

                        // The highlight uses a third of the trash height and no status bar term,
                        // so its line is not the same as the close line used on UP.
                        if (playerMainLayoutParams.y + preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)) + actionBarHeight >= (screenHeight - (resources.getDimensionPixelSize(R.dimen.view_trash_can_height) / 3))) {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background_activated));
                        } else {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background));
                        }
                        // Each MOVE sends the new x and y to the window manager at once, so the
                        // window follows the finger.
                        windowManager.updateViewLayout(playerRootView, playerMainLayoutParams);
                        return true;

                    }
                    default:
                        return false;

                }

            }


        };


    }

    /**
     * Restores the popup. It brings back the toolbar if the preference allows it and shows the
     * cover that takes the gestures. It resets landscape orientation, restores margins, hides the
     * controls, shows the shadow and applies the stored or default popup size. The default matches
     * onCreate.
     */
    private void showPopup() {
        isCollapsed = true;

        if (preferences.getBoolean("setting_player_show_toolbar", true)) {
            actionBarView.setVisibility(View.VISIBLE);
        }

        coverView.setVisibility(View.VISIBLE);

        // A landscape window left over from the full layout goes back to portrait, and the player
        // counts as leaving the activity.
        if (isInPlayerActivity && playerMainLayoutParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            playerMainLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            isInPlayerActivity = false;
        }

        ViewGroup.MarginLayoutParams paramsWrapper = (ViewGroup.MarginLayoutParams) playerWrapper.getLayoutParams();
        paramsWrapper.setMargins(margin, margin, margin, margin);
        playerWrapper.setLayoutParams(paramsWrapper);

        ViewGroup.LayoutParams params = playerWrapContent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        playerControlView.setVisibility(View.GONE);

        shadowView.setVisibility(View.VISIBLE);

        playerWrapContent.setLayoutParams(params);

        windowManager.updateViewLayout(playerRootView, applyPopupLayoutParams(10, 100,
                preferences.getInt("SETTING_POUP_WIDTH", (screenWidth / 2)),
                preferences.getInt("SETTING_POUP_HEIGHT", (((screenWidth / 2) * 9) / 16)) + actionBarHeight + margin - 2));
    }

    /**
     * Expands the player over the whole screen. The popup chrome is hidden, the content takes a
     * 16:9 height derived from screenWidth, and the window gets screen-sized params through
     * applyExpandedLayoutParams before the controls are shown.
     */
    private void showFullSize() {
        coverView.setVisibility(View.GONE);

        actionBarView.setVisibility(View.GONE);

        shadowView.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = playerWrapContent.getLayoutParams();
        params.height = (int) DeviceUtil.toPixels(appContext, DeviceUtil.get16x9Height(screenWidth));
        playerWrapContent.setLayoutParams(params);

        ViewGroup.MarginLayoutParams paramsWrapper = (ViewGroup.MarginLayoutParams) playerWrapper.getLayoutParams();
        paramsWrapper.setMargins(0, 0, 0, 0);
        playerWrapper.setLayoutParams(paramsWrapper);

        windowManager.updateViewLayout(playerRootView, applyExpandedLayoutParams(0, 0,
                (int) DeviceUtil.toPixels(baseContext, screenWidth),
                (int) DeviceUtil.toPixels(baseContext, screenHeight)));

        playerControlView.setVisibility(View.VISIBLE);

        playerControlView.toggleControls();
    }

    /**
     * Hides or shows the info panel. When it is hidden, the player is centred in the wrapper; when
     * it is shown, the gravity returns to the normal stacking.
     */
    private void toggleInfo() {
        if (isInfoHidden) {
            isInfoHidden = false;

            infoView.setVisibility(View.VISIBLE);

            playerWrapper.setGravity(Gravity.NO_GRAVITY);

        } else {
            isInfoHidden = true;

            infoView.setVisibility(View.GONE);

            playerWrapper.setGravity(Gravity.CENTER);
        }
    }

    private View.OnClickListener getCloseClickListener() {
        return closeClickListener;
    }

    /**
     * Saves both modes before stopping. stopSelf leads to onDestroy, which removes the windows and
     * clears the statics.
     */
    private void closeService() {

        preferences.edit().putInt("SETTING_PLAYER_QUEUE", repeatMode).apply();
        preferences.edit().putInt("SETTING_PLAYER_SHUFF", shuffleMode).apply();

        stopSelf();
        stopForeground(true);
    }

    /**
     * Rebuilds the notification for currentVideo. The title is set at once, and the cover loads
     * asynchronously into target, whose callbacks post notification 101 again when the image or
     * the placeholder arrives. Videos without a thumbnail keep the previous cover.
     */
    private void updateNotification() {

        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                if (bitmap != null) {

                    notificationViews.setImageViewBitmap(R.id.player_notification_cover, bitmap);

                } else {
                    notificationViews.setImageViewBitmap(R.id.player_notification_cover,
                            BitmapFactory.decodeResource(baseContext.getResources(), R.drawable.error));
                }

                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                notificationViews.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable) drawable).getBitmap());
                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
                notificationViews.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable) drawable).getBitmap());
                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }
        };

        // A null or empty thumbnail is skipped, so Picasso is never given an empty path.
        if (currentVideo.getThumbnails() != null && !currentVideo.getThumbnails().isEmpty()) {
            Picasso.with(appContext)
                    .load(currentVideo.getThumbnails())
                    .placeholder(R.drawable.error)
                    .error(R.drawable.error)
                    .into(target);
        }

        notificationViews.setTextViewText(R.id.player_notification_title, currentVideo.getTitle());

        notification = buildNotification(contentPendingIntent);

        // Id 101 matches startForeground, so this replaces the foreground notification instead of
        // adding a second one.
        notificationManager.notify(101, notification);
    }

    /**
     * Changes only the title and posts the last built notification again. The RemoteViews object
     * is shared, so the cover already set stays.
     */
    private void updateNotificationTitle(String title) {
        notificationViews.setTextViewText(R.id.player_notification_title, title);
        notificationManager.notify(101, notification);
    }

    /**
     * Wires the notification buttons to service actions and makes the service foreground. Title
     * and cover send ZOOM and close sends CLOSE. Both PendingIntents use request code 0, but their
     * actions differ, so Android keeps them as separate intents.
     */
    private void initNotification() {

        Intent notificationIntent = new Intent(this, PlayBackService.class);
        Intent closeIntent = new Intent(this, PlayBackService.class);

        notificationIntent.setAction("com.melretix.stream.youtubemusic.service.action.ZOOM");
        closeIntent.setAction("com.melretix.stream.youtubemusic.service.action.CLOSE");

        contentPendingIntent = PendingIntent.getService(this, 0,
                notificationIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.player_notification_title,
                contentPendingIntent);

        notificationViews.setOnClickPendingIntent(R.id.player_notification_cover,
                contentPendingIntent);

        closePendingIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.player_notification_close,
                closePendingIntent);

        notification = buildNotification(contentPendingIntent);

        // Going foreground with the first notification keeps the service running while the overlay
        // plays.
        startForeground(101, notification);
    }



    /**
     * Dispatches the custom actions. A null intent or an empty action does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {

            String action = intent.getAction();

            if (action != null && action.length() > 0) {

                if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.PLAY")) {

                    // PLAY relies on currentVideo, which the sticky VideoCollection handler set
                    // when registration ran in onCreate.
                    updateNotification();

                    // When the control view already shows its controls, the video loads straight
                    // away. Otherwise the player is initialised first and onReady starts the same
                    // video.
                    if (playerControlView.isControlsShown()) {

                        playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
                    } else {
                        playerControlView.initPlayer(new PlayerView.PlayerStateListener() {
                            @Override
                            public void onVideoTitle(String message) {
                                // The header shows the title the player reports, together with the
                                // date and description stored on currentVideo.
                                if (headerModel != null && message != null) {
                                    headerModel.setTitle(message);
                                    headerModel.setPublishAt(currentVideo.getPublishedAt());
                                    headerModel.setDescription(currentVideo.getDescription());
                                }
                            }

                            @Override
                            public void onReady() {
                                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
                            }

                            @Override
                            public void onStateChange(int state) {

                                // Only state 0 triggers queue handling; any other state is ignored
                                // here.
                                if (state == 0) {
                                    switch (repeatMode) {

                                        case 0:
                                            // Mode 0 moves forward until the last item. With three
                                            // videos and currentIndex 2, playback pauses instead
                                            // of wrapping.
                                            if (currentIndex < (queue.size() - 1)) {

                                                currentVideo = queue.get(++currentIndex);
                                                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
                                                updateNotification();
                                            } else {

                                                playerControlView.pause();
                                            }

                                            break;
                                        case 1:
                                            // Mode 1 repeats by playing again without loading a
                                            // new video, so currentIndex and the notification stay
                                            // the same.
                                            playerControlView.play();

                                            break;

                                        case 2:

                                            // Mode 2 wraps: with three videos, index 2 goes back
                                            // to 0. The notification is updated on both branches.
                                            if (currentIndex < (queue.size() - 1)) {

                                                currentVideo = queue.get(++currentIndex);
                                                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
                                            } else {
                                                currentIndex = 0;
                                                currentVideo = queue.get(currentIndex);
                                                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
                                            }
                                            updateNotification();
                                            break;

                                        default:
                                            playerControlView.pause();
                                            break;
                                    }

                                }
                            }

                        }, true);
                    }

                    // Refreshes the queue rows after the selection set by playVideoAt.
                    playlistAdapter.notifyDataSetChanged();


                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.CLOSE")) {

                    // Uses the close button's logic with no view, so a player shown in
                    // PlayerActivity is first put back into the overlay before the service stops.
                    new CloseWindowListener().onClick(null);


                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.ZOOM")) {

                    // Notification tap: a collapsed popup expands. Afterwards the window always
                    // counts as not collapsed.
                    if (isCollapsed)
                        showFullSize();
                    isCollapsed = false;

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.SAVEENERGY")) {

                    // An info panel hidden by the energy toggle is shown again first; only when it
                    // is already visible does an expanded window collapse.
                    if (isInfoHidden) {
                        toggleInfo();
                    } else if (!isCollapsed) {
                        showPopup();
                        isCollapsed = true;
                    }

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.COLLAPSE")) {

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.CHANGE")) {
                    // Applies the popup layout again so changed size preferences take effect while
                    // collapsed.
                    if (isCollapsed) {
                        showPopup();
                    }
                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_SCREENON")) {

                    // When the player leaves for PlayerActivity, screenStateReceiver is set to
                    // null. Each FULL_SCREEN* action recreates and registers it first, so the
                    // screen callbacks are restored.
                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }

                    // A dialog shown from a service has no activity window to attach to, so its
                    // window type is set to an overlay type, and the flags let it appear over the
                    // lock screen.
                    if (preferences.getBoolean("SETTING_SHOW_NOTI", true)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
                        builder.setTitle(getString(R.string.youtube_error));
                        builder.setMessage(getString(R.string.youtube_terms));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The negative button turns the preference off, which stops later
                                // dialogs here and in onScreenOn.
                                preferences.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);

                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

                        dialog.show();
                    }

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_SCREENOFF")) {

                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }

                    // Screen off while the activity holds the player: playback pauses and the
                    // title is replaced until FULL_SCREENUNLOCK restores it.
                    playerControlView.pause();

                    updateNotificationTitle(getString(R.string.youtube_terms));

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_SCREENUNLOCK")) {

                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }

                    // Puts back the real title that FULL_SCREENOFF or onScreenOff replaced, then
                    // resumes.
                    updateNotificationTitle(currentVideo.getTitle());

                    playerControlView.play();
                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_SCREENHOMEPRESS")) {

                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }

                    // Home pressed in the activity: the windows removed by FullScreenListener are
                    // added again with their saved params, playback resumes, and the player falls
                    // back to the popup.
                    if (!isCollapsed) {

                        isInPlayerActivity = false;

                        windowManager.addView(trashView, trashLayoutParams);
                        windowManager.addView(playerRootView, playerMainLayoutParams);

                        playerView.resumePlayer();

                        if (!isCollapsed) {
                            showPopup();
                            isCollapsed = true;
                        }
                    }

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_SCREENRECENTPRESS")) {

                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }
                    if (!isCollapsed) {

                        isInPlayerActivity = false;

                        windowManager.addView(trashView, trashLayoutParams);
                        windowManager.addView(playerRootView, playerMainLayoutParams);

                        playerView.resumePlayer();

                        if (!isCollapsed) {
                            showPopup();
                            isCollapsed = true;
                        }
                    }
                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.FULL_BACKPRESS")) {

                    if (screenStateReceiver == null) {
                        screenStateReceiver = new ScreenStateReceiver(appContext);
                        screenStateReceiver.setListener(this);
                        screenStateReceiver.register();
                    }

                    // Back from the activity: the content height is set to 16:9 of screenWidth
                    // again, the shadow returns and the windows are added back. The collapsed flag
                    // is not changed here.
                    isInPlayerActivity = false;

                    ViewGroup.LayoutParams params = playerWrapContent.getLayoutParams();
                    params.height = (int) DeviceUtil.toPixels(baseContext, DeviceUtil.get16x9Height(screenWidth));
                    playerWrapContent.setLayoutParams(params);
                    shadowView.setVisibility(View.VISIBLE);

                    windowManager.addView(trashView, trashLayoutParams);
                    windowManager.addView(playerRootView, playerMainLayoutParams);

                    playerView.resumePlayer();

                } else if (intent.getAction().equals("com.melretix.stream.youtubemusic.service.action.HIDE_TOOLBAR")) {

                    // Applies the toolbar preference again after requestToolbarRefresh.
                    if (preferences.getBoolean("setting_player_show_toolbar", true)) {
                        actionBarView.setVisibility(View.VISIBLE);
                    } else {
                        actionBarView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // If Android kills the service it is not recreated on its own; a new intent has to start
        // it.
        return START_NOT_STICKY;
    }

    /**
     * Back key on the focusable player window. Inside the activity it forwards to the activity's
     * back handling; an expanded overlay collapses to the popup. The back key is always consumed
     * and other keys pass on.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {


        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    if (isInPlayerActivity) {
                        PlayerActivity.instance.onBackPressed();
                    } else if (!isCollapsed) {
                        showPopup();
                        isCollapsed = true;
                    }

                    return true;
                }

            }

            return false;
        }
    };

    /**
     * index is the index in queue. It drives the highlighted row and the scroll position in the
     * playlist.
     */
    public void playVideoAt(int index, String videoId, long startSeconds) {

        // Loads the video first and then moves the highlight and scroll. The scroll target is read
        // back from the adapter.
        playerControlView.loadVideo(videoId, startSeconds);

        playlistAdapter.setSelectedPosition(index);

        infoView.getQueueRecycler().smoothScrollToPosition(playlistAdapter.getSelectedPosition());
    }

    /**
     * Clears the old suggestions so they do not stay on screen, then asks the repository to fill
     * relatedVideos. Because the adapter observes that list, the rows appear as the repository
     * adds them.
     */
    private void loadRelated(String id) {

        relatedVideos.clear();

        VideoRepository repository = VideoRepository.getInstance(RetrofitClient.getInstance(), null);

        repository.loadRelated(null, relatedVideos, "suggest", id, true, 20);
    }

    /**
     * Static accessors for the player views shared with other classes, such as PlayerActivity,
     * which hosts them in full screen.
     */
    public static PlayerView getPlayerView() {
        return playerView;
    }

    public static LinearLayout getPlayerWrapper() {
        return playerWrapper;
    }

    public static RelativeLayout getPlayerContentWrap() {
        return playerWrapContent;
    }

    /**
     * Shows an interstitial through AdManager and sends PLAY only when its callback reports ok.
     * PLAY reads currentVideo, which only the sticky VideoCollection event sets, so that event
     * must be posted before this is called.
     */
    public static void startPlayback(Context context) {

        if (playerServiceIntent == null) {
            playerServiceIntent = new Intent(context, PlayBackService.class);
        }

        playerServiceIntent.setAction("com.melretix.stream.youtubemusic.service.action.PLAY");

        AdManager.showInterstitial(new AdManager.AdClosedListener() {
            @Override
            public void onFinished(boolean ok) {

                if (ok) {
                    context.startService(playerServiceIntent);
                }
            }
        });
    }

    /**
     * Tells a running service, or a new instance, to apply the toolbar preference again.
     */
    public static void requestToolbarRefresh(Context context) {

        if (playerServiceIntent == null) {
            playerServiceIntent = new Intent(context, PlayBackService.class);
        }

        playerServiceIntent.setAction("com.melretix.stream.youtubemusic.service.action.HIDE_TOOLBAR");

        context.startService(playerServiceIntent);
    }

    /**
     * Replaces the whole queue and selects a position in it. Removing the sticky event keeps a
     * later service instance from replaying it. Example: five videos with position 2 make the
     * third video current. A position outside the list throws when get is called.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoCollection eventList) {

        EventBus.getDefault().removeStickyEvent(eventList);

        queue.clear();
        queue.addAll(eventList.getVideos());
        currentIndex = eventList.getPosition();
        currentVideo = eventList.getVideos().get(currentIndex);


    }

    /**
     * Appends one video unless a queued entry has the same videoId, so duplicates are found by id,
     * not by object identity. Nothing starts playing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEntity event) {


        EventBus.getDefault().removeStickyEvent(event);

        for (VideoEntity v : queue) {
            if (v.videoId.equals(event.videoId)) {
                return;
            }
        }

        queue.add(event);

    }

    /**
     * When the screen turns on while the player is in the overlay, the same notice dialog as in
     * FULL_SCREENON is shown, unless it was turned off.
     */
    @Override
    public void onScreenOn() {

        if (preferences.getBoolean("SETTING_SHOW_NOTI", true) && !isInPlayerActivity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
            builder.setTitle(getString(R.string.youtube_error));
            builder.setMessage(getString(R.string.youtube_terms));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    preferences.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

            dialog.show();

        }
    }

    /**
     * In overlay mode, screen off pauses playback and swaps the title; onUserPresent undoes both.
     */
    @Override
    public void onScreenOff() {

        if (!isInPlayerActivity) {
            playerControlView.pause();
            updateNotificationTitle(getString(R.string.youtube_terms));
        }
    }

    /**
     * Home or recent apps with the window expanded collapses it to the popup and toggles the info
     * panel. If the panel was hidden it shows again, otherwise it is hidden.
     */
    @Override
    public void onHomeKey() {
        if (!isCollapsed && !isInPlayerActivity) {
            showPopup();
            toggleInfo();
            isCollapsed = true;
        }
    }

    @Override
    public void onRecentApps() {
        if (!isCollapsed && !isInPlayerActivity) {
            showPopup();
            toggleInfo();
            isCollapsed = true;
        }
    }

    /**
     * After unlock, the real title returns and playback resumes; this applies only in overlay
     * mode.
     */
    @Override
    public void onUserPresent() {

        if (!isInPlayerActivity) {
            updateNotificationTitle(currentVideo.getTitle());

            playerControlView.play();
        }
    }

    /**
     * Moves the player between the overlay and PlayerActivity. When it is already in the activity,
     * it leaves full screen only if the activity reports that it is in full screen.
     */
    class FullScreenListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            if (isInPlayerActivity) {
                isInPlayerActivity = false;
                if (PlayerActivity.inFullScreen) {
                    PlayerActivity.instance.onBackPressed();
                }
            } else {
                // The player moves out of the overlay into PlayerActivity. The current layout
                // params are read back from the attached views so the same size and position can
                // be restored when the views are re-added. screenStateReceiver is unregistered and
                // set to null here, and the FULL_SCREEN* actions and the close and launch
                // listeners create it again when the player returns.
                screenStateReceiver.unregister();
                screenStateReceiver = null;

                playerView.pausePlayer();

                playerActivityIntent = new Intent(appContext, PlayerActivity.class);
                playerActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                playerMainLayoutParams = (WindowManager.LayoutParams) playerRootView.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    playerMainLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    playerMainLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

                trashLayoutParams = (WindowManager.LayoutParams) trashView.getLayoutParams();

                // The removed windows are added again by the FULL_* actions and by the close and
                // launch listeners, using the params saved just above.
                windowManager.removeView(playerRootView);
                windowManager.removeView(trashView);
                appContext.startActivity(playerActivityIntent);

                isInPlayerActivity = true;
            }
        }
    }

    /**
     * Closes the player. If PlayerActivity holds the content, the content is taken out of the
     * activity's parent and put back into the wrapper between its two remaining children, in the
     * order first child, content, second child. Then the windows are added again, the activity is
     * finished and the receiver is recreated before closeService runs.
     */
    class CloseWindowListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (isInPlayerActivity) {
                isInPlayerActivity = false;

                ((ViewGroup) getPlayerContentWrap().getParent()).removeView(getPlayerContentWrap());
                View view1 = getPlayerWrapper().getChildAt(0);
                View view2 = getPlayerWrapper().getChildAt(1);


                getPlayerWrapper().removeAllViews();
                getPlayerWrapper().addView(view1);
                getPlayerWrapper().addView(getPlayerContentWrap());
                getPlayerWrapper().addView(view2);

                windowManager.addView(trashView, trashLayoutParams);
                windowManager.addView(playerRootView, playerMainLayoutParams);
                PlayerActivity.instance.finish();

                if (screenStateReceiver == null) {
                    screenStateReceiver = new ScreenStateReceiver(appContext);
                    screenStateReceiver.setListener(PlayBackService.this);
                    screenStateReceiver.register();
                }
            }

            closeService();
        }
    }

    /**
     * Next always wraps from the last item to the first, whatever repeatMode is. With three
     * videos, index 2 goes to 0. An empty queue makes queue.get throw.
     */
    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (currentIndex < (queue.size() - 1)) {

                currentVideo = queue.get(++currentIndex);
                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            } else {
                currentIndex = 0;
                currentVideo = queue.get(currentIndex);
                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            }

            updateNotification();
        }
    }

    /**
     * Previous wraps from the first item to the last. With three videos, index 0 goes to 2.
     */
    class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (currentIndex > 0) {

                currentVideo = queue.get(--currentIndex);
                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            } else {
                currentIndex = queue.size() - 1;
                currentVideo = queue.get(currentIndex);
                playVideoAt(currentIndex, currentVideo.getVideoId(), 0);
            }

            updateNotification();
        }
    }

    /**
     * Collapse button: forwards to the activity's back handling when in full screen, otherwise
     * collapses an expanded overlay.
     */
    class BackLargePlayerListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (isInPlayerActivity) {
                PlayerActivity.instance.onBackPressed();
            } else if (!isCollapsed) {
                showPopup();
                isCollapsed = true;
            }
        }
    }

    class CloseServiceListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            closeService();
        }
    }

    class RepeatModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            cycleRepeatMode();
        }
    }

    /**
     * When PlayerActivity holds the player, this returns it to the overlay as a popup and resumes
     * playback. Otherwise it collapses the overlay and opens MainActivity. CLEAR_TOP brings an
     * existing MainActivity forward and removes the activities above it.
     */
    class LaunchAppListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (isInPlayerActivity) {

                ((ViewGroup) getPlayerContentWrap().getParent()).removeView(getPlayerContentWrap());
                View view1 = getPlayerWrapper().getChildAt(0);
                View view2 = getPlayerWrapper().getChildAt(1);


                getPlayerWrapper().removeAllViews();
                getPlayerWrapper().addView(view1);
                getPlayerWrapper().addView(getPlayerContentWrap());
                getPlayerWrapper().addView(view2);

                windowManager.addView(trashView, trashLayoutParams);
                windowManager.addView(playerRootView, playerMainLayoutParams);

                playerView.resumePlayer();

                PlayerActivity.instance.finish();

                showPopup();

                isInPlayerActivity = false;

                if (screenStateReceiver == null) {
                    screenStateReceiver = new ScreenStateReceiver(appContext);
                    screenStateReceiver.setListener(PlayBackService.this);
                    screenStateReceiver.register();
                }


            } else {
                showPopup();

                Intent launchIntent = new Intent(appContext, MainActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(launchIntent);
            }


        }
    }

    class OptionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(appContext, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.player_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new MenuItemClickListener());

            // PopupMenu.setGravity exists only from API 23, so older versions keep the default
            // placement.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                popup.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            }

            popup.show();
        }

        class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.add_play_video_to_favorite:

                        // Saves the current video through the DAO on the calling thread.
                        database.videoDao().insert(currentVideo);

                        break;
                    // Same share flow as the header long click: SAVEENERGY first, then the chooser
                    // with the video's title, link and description.
                    case R.id.share_play_video: {
                        if (currentVideo.getTitle() != null) {

                            Intent intentSave = new Intent(appContext, PlayBackService.class);
                            intentSave.setAction("com.melretix.stream.youtubemusic.service.action.SAVEENERGY");
                            startService(intentSave);

                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, currentVideo.getTitle() + " - Stream Tube App");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Youtube link: http://youtu.be/" + currentVideo.getVideoId() +
                                    "\nLink this app: " + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()) +
                                    "\n" + currentVideo.getDescription());
                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_app_suggest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }


                    }
                    break;

                }

                return true;
            }


        }
    }

    /**
     * Cycles 0 to 1 to 2 and back to 0, and any unknown value becomes 0. The new value is only
     * saved to preferences in closeService.
     */
    private void cycleRepeatMode() {
        int repeatIcon;
        int repeatColor;
        switch (repeatMode) {
            case 0:
                repeatMode = 1;
                repeatIcon = R.drawable.ic_repeat_one_white_24dp;
                repeatColor = R.color.colorPrimary;
                break;
            case 1:
                repeatMode = 2;
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.colorPrimary;
                break;
            case 2:
                repeatMode = 0;
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.c_floral_white;
                break;
            default:
                repeatMode = 0;
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatColor = R.color.c_floral_white;
                break;
        }

        playerControlView.setPlayQueueIcon(repeatIcon);
        playerControlView.setPlayQueueColor(repeatColor);
    }

    /**
     * Builds the notification around the shared RemoteViews. From Android O on, the channel "101"
     * is created on each call; creating a channel with an existing id does not add a duplicate.
     * The content tap sends ZOOM, and the time shown is the time of the build.
     */
    private Notification buildNotification(PendingIntent contentPendingIntent) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "101";
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Youtube Music", importance);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "101");

        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_music_video_white_24dp);
        builder.setContent(notificationViews);
        builder.setContentIntent(contentPendingIntent);

        return builder.build();
    }

}
