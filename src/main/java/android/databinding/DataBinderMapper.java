/*
 * Maps layout resource ids and root-view tags to generated binding classes, and numeric binding
 * ids back to property names. getLayoutId turns a root-view tag string into a layout id, and the
 * twenty ids it can return are the same twenty that getDataBinder switches on to choose which
 * binding class binds an already inflated view. convertBrIdToString reads property names from a
 * fixed table indexed by id. Each lookup signals a miss with a sentinel rather than an exception:
 * 0 for an unknown tag, and null for an unknown layout id or an out-of-range binding id.
 */
package android.databinding;

import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.databinding.ActivityAdsBinding;
import com.melretix.youtubemusic.databinding.ActivityDetailsBinding;
import com.melretix.youtubemusic.databinding.ActivityMainBinding;
import com.melretix.youtubemusic.databinding.ActivitySearchBinding;
import com.melretix.youtubemusic.databinding.ActivitySplashBinding;
import com.melretix.youtubemusic.databinding.FragmentDiscoveryBinding;
import com.melretix.youtubemusic.databinding.FragmentFavouriteBinding;
import com.melretix.youtubemusic.databinding.FragmentMoreGenresBinding;
import com.melretix.youtubemusic.databinding.FragmentPlaylistBinding;
import com.melretix.youtubemusic.databinding.FragmentTrendingBinding;
import com.melretix.youtubemusic.databinding.SquareGenresItemBinding;
import com.melretix.youtubemusic.databinding.YoutubeChannelItemBinding;
import com.melretix.youtubemusic.databinding.YoutubeGenresItemBinding;
import com.melretix.youtubemusic.databinding.YoutubeHoriItemBinding;
import com.melretix.youtubemusic.databinding.YoutubeQueueVideoItemBinding;
import com.melretix.youtubemusic.databinding.VideoItemBinding;
import com.melretix.youtubemusic.databinding.NativeAdsViewBinding;
import com.melretix.youtubemusic.databinding.NativeAdvanceAdsBinding;
import com.melretix.youtubemusic.databinding.FooterRowBinding;
import com.melretix.youtubemusic.databinding.HeaderRowBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;

  public DataBinderMapper() {
  }

  /**
   * Each case delegates to the matching binding class's static bind, passing the view and
   * component through unchanged. For example, R.layout.row_footer yields a FooterRowBinding. A
   * layout id not listed here, including the 0 that getLayoutId returns on a miss, falls through
   * and returns null, so callers must handle a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.activity_ads:
        return ActivityAdsBinding.bind(view, bindingComponent);
      case R.layout.activity_details:
        return ActivityDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_search:
        return ActivitySearchBinding.bind(view, bindingComponent);
      case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case R.layout.fragment_discovery:
        return FragmentDiscoveryBinding.bind(view, bindingComponent);
      case R.layout.fragment_favourite:
        return FragmentFavouriteBinding.bind(view, bindingComponent);
      case R.layout.fragment_more_genres:
        return FragmentMoreGenresBinding.bind(view, bindingComponent);
      case R.layout.fragment_playlist:
        return FragmentPlaylistBinding.bind(view, bindingComponent);
      case R.layout.fragment_trending:
        return FragmentTrendingBinding.bind(view, bindingComponent);
      case R.layout.item_square_genres:
        return SquareGenresItemBinding.bind(view, bindingComponent);
      case R.layout.item_youtube_channel:
        return YoutubeChannelItemBinding.bind(view, bindingComponent);
      case R.layout.item_youtube_genres:
        return YoutubeGenresItemBinding.bind(view, bindingComponent);
      case R.layout.item_youtube_hori:
        return YoutubeHoriItemBinding.bind(view, bindingComponent);
      case R.layout.item_youtube_queue_video:
        return YoutubeQueueVideoItemBinding.bind(view, bindingComponent);
      case R.layout.item_youtube_video:
        return VideoItemBinding.bind(view, bindingComponent);
      case R.layout.native_ads_view:
        return NativeAdsViewBinding.bind(view, bindingComponent);
      case R.layout.native_advance_ads:
        return NativeAdvanceAdsBinding.bind(view, bindingComponent);
      case R.layout.row_footer:
        return FooterRowBinding.bind(view, bindingComponent);
      case R.layout.row_header:
        return HeaderRowBinding.bind(view, bindingComponent);
    }
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Tags have the form "layout/<name>_0", so "layout/row_footer_0" maps to R.layout.row_footer.
   * Matching is exact, and any other string, such as one with a different numeric suffix, returns
   * 0.
   */
  int getLayoutId(String tag) {
    // A null tag is checked first because switching on a null String would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/fragment_more_genres_0":
        return R.layout.fragment_more_genres;
      case "layout/item_youtube_channel_0":
        return R.layout.item_youtube_channel;
      case "layout/activity_ads_0":
        return R.layout.activity_ads;
      case "layout/native_advance_ads_0":
        return R.layout.native_advance_ads;
      case "layout/row_header_0":
        return R.layout.row_header;
      case "layout/item_square_genres_0":
        return R.layout.item_square_genres;
      case "layout/fragment_playlist_0":
        return R.layout.fragment_playlist;
      case "layout/activity_details_0":
        return R.layout.activity_details;
      case "layout/native_ads_view_0":
        return R.layout.native_ads_view;
      case "layout/fragment_discovery_0":
        return R.layout.fragment_discovery;
      case "layout/activity_search_0":
        return R.layout.activity_search;
      case "layout/row_footer_0":
        return R.layout.row_footer;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/item_youtube_genres_0":
        return R.layout.item_youtube_genres;
      case "layout/item_youtube_video_0":
        return R.layout.item_youtube_video;
      case "layout/item_youtube_queue_video_0":
        return R.layout.item_youtube_queue_video;
      case "layout/fragment_favourite_0":
        return R.layout.fragment_favourite;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/fragment_trending_0":
        return R.layout.fragment_trending;
      case "layout/item_youtube_hori_0":
        return R.layout.item_youtube_hori;
    }
    return 0;
  }

  /**
   * The id is used directly as an array index. With the 14-entry table below, id 0 gives "_all",
   * id 7 gives "model", id 13 gives "visible", and 14 or any negative id gives null instead of
   * throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested holder class means the array is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position in this array is its binding id, so reordering or inserting entries
     * changes which name every id resolves to.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"channel"
      ,"description"
      ,"genre"
      ,"header"
      ,"iconExpand"
      ,"listener"
      ,"model"
      ,"publishAt"
      ,"showDescription"
      ,"title"
      ,"video"
      ,"viewModel"
      ,"visible"};
  }
}
