package com.melretix.support.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;

/**
 * A relative layout whose android:foreground, a touch ripple, the platform draws over its content.
 */
public class ForegroundRelativeLayout extends RelativeLayout {
    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
