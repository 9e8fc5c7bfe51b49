/*
 * The Gson target for the genres info asset: a list of genre tiles read from its arrSquareGenres
 * key.
 */
package com.melretix.youtubemusic.repository.model;

import java.util.List;

/**
 * The contents of assets/genres-info.json.
 */
public class GenreModel {
    private List<SquareGenreModel> arrSquareGenres;

    public List<SquareGenreModel> getArrSquareGenres() {
        return arrSquareGenres;
    }
}
