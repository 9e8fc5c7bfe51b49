package com.melretix.youtubemusic.repository.local.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

import java.util.List;

@Dao
public interface VideoDao {
    /**
     * Adding a video that is already a favourite keeps the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(VideoEntity video);

    /**
     * One page of favourites in the order they were added.
     */
    @Query("SELECT * FROM favourites ORDER BY rowid LIMIT :limit OFFSET :offset")
    LiveData<List<VideoEntity>> getFavourites(int offset, int limit);
}
