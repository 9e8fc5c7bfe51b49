/*
 * Opens one shared Room database file, music.db, that holds the favourites and genres tables, and
 * allows queries on the main thread. When the file is first created, the create callback reads
 * genres.json from assets, parses it with Gson into genre rows and inserts them in file order, so
 * GenreDao's rowid order follows the file. clearInstance drops the shared reference, so the next
 * getInstance builds a new one.
 */
package com.melretix.youtubemusic.repository.local.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.utils.AssetTextReader;
import com.melretix.youtubemusic.repository.local.database.dao.FavoriteDao;
import com.melretix.youtubemusic.repository.local.database.dao.GenreDao;
import com.melretix.youtubemusic.repository.local.database.dao.VideoDao;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.google.gson.Gson;

/**
 * The app's database: the favourites and the genres. The genre rows ship in assets/genres.json
 * and are loaded when the database is first created. Queries run where they are called.
 */
@Database(entities = {VideoEntity.class, GenreEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract VideoDao videoDao();

    public abstract GenreDao genreDao();

    public abstract FavoriteDao favoriteDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to an activity that
            // was passed in.
            final Context appContext = context.getApplicationContext();
            instance = Room.databaseBuilder(appContext, AppDatabase.class, "music.db")
                    .allowMainThreadQueries()
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // This runs only when the database file is created, not on later
                            // opens; a failed read throws IllegalStateException out of the open.
                            String json = AssetTextReader.getInstance().readAsset(appContext.getResources(), "genres.json");
                            for (GenreEntity genre : new Gson().fromJson(json, GenreEntity[].class)) {
                                // The values are bound as parameters rather than joined into the
                                // SQL, so names with quotes go in as they are; a repeated name,
                                // which is the primary key, makes execSQL throw.
                                db.execSQL("INSERT INTO genres (name, playListId, thumb) VALUES (?, ?, ?)",
                                        new Object[]{genre.name, genre.playListId, genre.thumb});
                            }
                        }
                    })
                    .build();
        }
        return instance;
    }

    /**
     * Drops the shared instance; the next getInstance opens the database again.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }
}
