/*
 * Adds a video to the favourites table, leaving any stored row with the same video id untouched,
 * and removes a favourite by its video id.
 */
package com.melretix.youtubemusic.repository.local.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

/**
 * Writes the same favourites table as VideoDao.
 */
@Dao
public interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(VideoEntity video);

    @Query("DELETE FROM favourites WHERE videoId = :videoId")
    void deleteByVideoId(String videoId);
}
