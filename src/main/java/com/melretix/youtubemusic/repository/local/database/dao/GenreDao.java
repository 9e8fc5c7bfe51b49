/*
 * Returns every genre row in rowid order, which is the order the rows were inserted.
 */
package com.melretix.youtubemusic.repository.local.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;

import java.util.List;

@Dao
public interface GenreDao {
    @Query("SELECT * FROM genres ORDER BY rowid")
    List<GenreEntity> getAll();
}
