/*
 * Shows the genre list in a two-column grid and opens a playlist screen when a genre is tapped. A
 * tap turns the genre into a channel model, posts it as a sticky event, replaces the main
 * container with a new PlaylistFragment on the back stack, and sets the action bar title to the
 * genre name. onResume restores the genre list title when this screen becomes visible again.
 */
package com.melretix.youtubemusic.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseFragment;
import com.melretix.mvvmframework.adapter.ItemClickListener;
import com.melretix.youtubemusic.adapter.GenresAdapter;
import com.melretix.youtubemusic.databinding.FragmentMoreGenresBinding;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;

import org.greenrobot.eventbus.EventBus;

public class MoreGenresFragment extends BaseFragment<FragmentMoreGenresBinding, MoreGenresViewModel> {

    public static MoreGenresFragment newInstance() {
        return new MoreGenresFragment();
    }


    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_genres;
    }

    @Override
    protected Class<MoreGenresViewModel> getViewModelClass() {
        return MoreGenresViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so returning from the playlist through the back stack
        // replaces the genre name set in the click handler.
        getHostActivity().getSupportActionBar().setTitle(getString(R.string.genres_list_title));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager and adapter are local and rebuilt each time the view is created.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        final GenresAdapter genresAdapter = new GenresAdapter(getContext());
        genresAdapter.setItemClickListener(new ItemClickListener<GenreEntity>() {
            @Override
            public void onItemClick(View view, GenreEntity item) {
                final ChannelModel channelModel = new ChannelModel();
                // The genre's playlist id is used as the channel id.
                channelModel.setChannelId(item.getPlayListId());
                channelModel.setName(item.getName());
                final ChannelItem data = new ChannelItem();
                data.setChannel(channelModel);
                // Every genre tap posts position 1.
                data.setPosition(1);
                // Posted as a sticky event before the transaction, so the bus already holds it
                // when the new fragment is created.
                EventBus.getDefault().postSticky(data);
                final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Sets enter and exit animations, plus the pair used when the back stack is
                // popped.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                // Adding the transaction to the back stack under the class name lets Back return
                // to this list. commit() schedules the transaction rather than running it at once.
                fragmentTransaction.replace(R.id.main_container_body, PlaylistFragment.newInstance()).addToBackStack(PlaylistFragment.class.getName()).commit();
                getHostActivity().getSupportActionBar().setTitle(item.getName());
            }
        });
        binding.genresRecycler.setLayoutManager(layoutManager);
        binding.genresRecycler.setAdapter(genresAdapter);
    }
}
