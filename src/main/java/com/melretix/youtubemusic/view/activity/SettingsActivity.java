/*
 * Builds the whole screen from one switch with no layout file, reading and writing a boolean in
 * the private SETTING_PRES preferences. Each toggle saves the value first. Then it asks the
 * playback service to refresh its toolbar, but only when that service is running.
 */
package com.melretix.youtubemusic.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.util.DeviceUtil;

/**
 * Whether the floating player shows its toolbar. A running player applies a change at once.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences preferences = getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        SwitchCompat toolbarSwitch = new SwitchCompat(this);
        toolbarSwitch.setText(R.string.setting_player_show_toolbar);
        // Defaults to true when the key has never been written, so the switch starts on.
        toolbarSwitch.setChecked(preferences.getBoolean("setting_player_show_toolbar", true));
        toolbarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // apply() updates the in-memory value at once and writes it to disk later, so the
                // new value is saved before the refresh is requested.
                preferences.edit().putBoolean("setting_player_show_toolbar", checked).apply();
                // When the playback service is not running, the change is only stored.
                if (DeviceUtil.isServiceRunning(SettingsActivity.this, PlayBackService.class)) {
                    PlayBackService.requestToolbarRefresh(SettingsActivity.this);
                }
            }
        });
        // The switch is the entire content view; this screen has no layout resource.
        setContentView(toolbarSwitch);
    }
}
