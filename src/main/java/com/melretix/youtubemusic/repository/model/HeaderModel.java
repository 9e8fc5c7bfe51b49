package com.melretix.youtubemusic.repository.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.melretix.moderncountry.celebritycountry.R;

/**
 * The playing video's title, date and description above the play queue. The numbers are the
 * binding ids of the properties: description 2, iconExpand 5, publishAt 8, showDescription 9,
 * title 10.
 */
public class HeaderModel extends BaseObservable {
    private String title;
    private String publishAt;
    private String description;
    private boolean showDescription;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(2);
    }

    @Bindable
    public boolean isShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
        notifyPropertyChanged(9);
        notifyPropertyChanged(5);
    }

    /**
     * The icon that toggles the description: "less" while it shows, "more" while it is hidden.
     */
    @Bindable
    public int getIconExpand() {
        return showDescription ? R.drawable.ic_expand_less_white_24dp : R.drawable.ic_expand_more_white_24dp;
    }
}
