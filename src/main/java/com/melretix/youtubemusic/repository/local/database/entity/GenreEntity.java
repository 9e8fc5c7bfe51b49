package com.melretix.youtubemusic.repository.local.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A music genre: its name, the playlist that plays it and the raw resource that pictures it.
 */
@Entity(tableName = "genres")
public class GenreEntity {
    @PrimaryKey
    @NonNull
    public String name = "";
    public String playListId;
    public String thumb;

    public String getName() {
        return name;
    }

    public String getPlayListId() {
        return playListId;
    }

    public String getThumb() {
        return thumb;
    }
}
