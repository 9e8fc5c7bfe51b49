package com.melretix.support.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose android:foreground, a touch ripple, the platform draws over its content.
 */
public class ForegroundTextView extends AppCompatTextView {
    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
