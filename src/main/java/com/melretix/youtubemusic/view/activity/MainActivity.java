/*
 * Runs the home screen: a tabbed pager with discovery and trending fragments, a navigation drawer
 * opened from the toolbar icon, and a banner ad. onCreate builds these in order. Drawer taps then
 * either open another activity or fire an intent to rate, share or send feedback. Back is
 * intercepted: until a rating has been recorded in the isShowRate preference, back shows the rate
 * dialog instead of leaving.
 */
package com.melretix.youtubemusic.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseActivity;
import com.melretix.youtubemusic.App;
import com.melretix.youtubemusic.adapter.FragmentTabAdapter;
import com.melretix.youtubemusic.databinding.ActivityMainBinding;
import com.melretix.youtubemusic.rate.RateDialog;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.util.AdManager;
import com.melretix.youtubemusic.util.NetworkUtil;
import com.melretix.youtubemusic.view.fragment.DiscoveryFragment;
import com.melretix.youtubemusic.view.fragment.TrendingFragment;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    private AccountHeader accountHeader;
    private Drawer drawer;
    /**
     * Drawer item identifiers. The click switch casts getIdentifier() to int and matches these
     * values. Each must stay unique and stay a constant (final with a literal) so it can be a case
     * label.
     */
    private final int favoriteItemId = 1;
    private final int playlistSyncItemId = 2;
    private final int settingsItemId = 3;
    private final int rateItemId = 4;
    private final int shareItemId = 5;
    private final int feedbackItemId = 6;
    /**
     * Identifier of the sticky footer item. onDrawerClosed uses it to reset the footer's
     * selection.
     */
    private final int musicItemId = 7;
    /**
     * Callbacks from the rate dialog. Later does nothing, so the prompt returns on the next back
     * press. Decline shows a toast and closes the activity. Rate stores isShowRate=true, so later
     * back presses exit normally.
     */
    private RateDialog.RateListener rateListener = new RateDialog.RateListener() {
        @Override
        public void onLater() {

        }

        @Override
        public void onDecline() {
            Toast.makeText(MainActivity.this, R.string.please_rate_my_app, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onRate() {
            Toast.makeText(MainActivity.this, R.string.thank_for_rate_app, Toast.LENGTH_SHORT).show();
            // onBackPressed reads this flag back, defaulting to false when it was never written.
            App.getInstance().getPreferences().edit().putBoolean("isShowRate", true).apply();
        }
    };


    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    /**
     * Builds the account header and then the drawer that embeds it. savedInstanceState goes to
     * both builders so they can restore their state after the activity is recreated.
     */
    private void setupDrawer(Bundle savedInstanceState) {


        ProfileDrawerItem profile = new ProfileDrawerItem()
                .withName("Guest")
                .withIcon(R.drawable.deafult_user);

        // The selection list is disabled, so tapping the header opens no profile switcher.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withCompactStyle(false)
                .withHeaderBackground(R.drawable.bg_nav_drawer_top)
                .withSavedInstance(savedInstanceState)
                .withSelectionListEnabled(false)
                .withHeightRes(com.mikepenz.materialdrawer.R.dimen.material_drawer_header_height)
                .build();

        // Each primary item's identifier comes from the constant fields above. The section item is
        // only a heading and gets no identifier here, so no case in the click switch matches it.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withSliderBackgroundColorRes(R.color.cardview_light_background)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withName(R.string.favorite_video_title)
                                .withIcon(R.drawable.ic_favorite_white_24dp)
                                .withIconTintingEnabled(true)
                                .withIdentifier(favoriteItemId)
                        ,

                        new PrimaryDrawerItem()
                                .withName(R.string.playlist_sync_title)
                                .withIcon(R.drawable.ic_file_download_white_24dp)
                                .withIconTintingEnabled(true)
                                .withIdentifier(playlistSyncItemId)
                        ,

                        new SectionDrawerItem().withName(R.string.other),

                        new PrimaryDrawerItem()
                                .withName(R.string.setting)
                                .withIcon(R.drawable.ic_settings)
                                .withIconTintingEnabled(true)
                                .withIdentifier(settingsItemId)
                        ,

                        new PrimaryDrawerItem()
                                .withName(R.string.rate_app_title)
                                .withIcon(R.drawable.ic_like)
                                .withIconTintingEnabled(true)
                                .withIdentifier(rateItemId)
                        ,
                        new PrimaryDrawerItem()
                                .withName(R.string.share_app)
                                .withIcon(R.drawable.ic_share_white_24dp)
                                .withIconTintingEnabled(true)
                                .withIdentifier(shareItemId)
                        ,
                        new PrimaryDrawerItem()
                                .withName(R.string.send_feed_back)
                                .withIcon(R.drawable.ic_feedback_white_24dp)
                                .withIconTintingEnabled(true)
                                .withIdentifier(feedbackItemId)
                )
                .withAccountHeader(accountHeader)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The null check guards against items without a model. Identifiers with no
                        // case fall through the switch with no action.
                        if (drawerItem != null) {
                            switch ((int) drawerItem.getIdentifier()) {
                                case settingsItemId: {
                                    navigateTo(SettingsActivity.class);
                                    break;
                                }
                                case favoriteItemId: {
                                    // Favourites reuse the detail screen. A ChannelModel carrying
                                    // only a name is posted sticky with position 4 before
                                    // DetailsActivity starts. Because it is sticky,
                                    // DetailsViewModel still receives it once it registers on
                                    // resume; it then titles the toolbar with that name and shows
                                    // FavouriteFragment.
                                    ChannelModel channel = new ChannelModel();
                                    channel.setName(getString(R.string.tab_favorite_video));
                                    EventBus.getDefault().postSticky(new ChannelItem(4, channel));
                                    Intent i = new Intent(MainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                    break;
                                }
                                case rateItemId: {
                                    rateApp();
                                    break;
                                }
                                case shareItemId: {
                                    shareApp();
                                    break;
                                }
                                case feedbackItemId: {
                                    sendFeedback();
                                    break;
                                }
                            }
                        }

                        // return false here if you want to have the drawer closing
                        return false;
                    }
                })
                .addStickyDrawerItems(
                        new PrimaryDrawerItem()
                                .withName("© Music")
                                .withIdentifier(musicItemId)
                )
                .withStickyFooterDivider(true)
                .withStickyFooterShadow(false)
                .withSavedInstance(savedInstanceState)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // Clears any highlighted entry each time the drawer closes, so no item
                        // stays selected. withSelectedItemByPosition(-1) below likewise starts
                        // with nothing selected.
                        drawer.deselect();
                        // The false argument resets the footer selection without firing the click
                        // listener.
                        drawer.setStickyFooterSelection(musicItemId, false);
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .withSelectedItemByPosition(-1)
                .build();

    }

    /**
     * Tab order follows the addFragment calls: discovery first, trending second. The tabs take
     * their titles from these strings once setupWithViewPager links them.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(DiscoveryFragment.newInstance(), getString(R.string.tab_explorer));
        adapter.addFragment(TrendingFragment.newInstance(), getString(R.string.tab_trending));
        viewPager.setAdapter(adapter);
    }

    /**
     * Starts a chooser for message/rfc822 apps with the recipient and subject prefilled and an
     * empty body. If starting it throws ActivityNotFoundException, the user gets a toast instead.
     */
    private void sendFeedback() {
        String[] TO = {"feedback@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Music for Youtube");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send Feedback..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares plain text ending with a store link built from getPackageName(), so the link always
     * points at the package actually installed. For package "a.b" the link ends in details?id=a.b.
     */
    private void shareApp() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_subject));
        String uri = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // Concatenating the parsed Uri uses its toString, which yields the same link text as uri.
        String text = getString(R.string.share_app_content) + "\nLink this app: " + Uri.parse(uri);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.share_app_suggest)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same market intent as AdsViewModel.openMarket, but for this app's own package. When no store
     * app can handle it, the exception is caught and nothing happens.
     */
    private void rateApp() {
        Uri marketUri = Uri.parse(String.format("market://details?id=%s", getPackageName()));
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * The listener is set before the dialog is shown, so the user's choice reaches rateListener.
     */
    public void showRateDialog() {
        RateDialog.setListener(rateListener);
        RateDialog.show(this);
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only once isShowRate is true, which only onRate sets. Otherwise every
        // back press shows the rate prompt, and declining there finishes the activity.
        if (App.getInstance().getPreferences().getBoolean("isShowRate", false)) super.onBackPressed();
        else showRateDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NetworkUtil.verifyChecksum(getPackageName());

        // toolbar
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        // The navigation icon is set before the toolbar becomes the action bar. Taps on it arrive
        // in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.toolbar);

        //viewpager
        setupViewPager(binding.viewPager);
        // Runs after setupViewPager, so the tabs are built from the adapter's two pages and
        // titles.
        binding.tabs.setupWithViewPager(binding.viewPager);

        // The drawer is built after the toolbar is installed, and restores its saved state from
        // the same bundle.
        setupDrawer(savedInstanceState);

        AdManager.loadBanner(this, R.id.adView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home icon here is the menu icon, so it opens the drawer instead of
                // navigating up.
                drawer.openDrawer();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
