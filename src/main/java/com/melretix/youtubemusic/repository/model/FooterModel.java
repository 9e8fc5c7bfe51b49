package com.melretix.youtubemusic.repository.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Whether the loading footer of a list shows. 13 is the binding id of "visible".
 */
public class FooterModel extends BaseObservable {
    private boolean visible;

    public FooterModel(boolean visible) {
        this.visible = visible;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(13);
    }
}
