/*
 * Builds a solid-colour rounded rectangle drawable and installs it as a LinearLayout divider or as
 * a view background.
 */
package co.ceryle.segmentedbutton.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

public class RoundHelper {
    /**
     * Both gradient colours are the same, so the fill is solid. setSize fixes the intrinsic width
     * at the given value and the intrinsic height at 0.
     */
    private static GradientDrawable getGradientDrawable(int color, int radius, int width) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setSize(width, 0);
        return gradientDrawable;
    }

    public static void makeDividerRound(LinearLayout linearLayout, int color, int radius, int width) {
        GradientDrawable gradientDrawable = getGradientDrawable(color, radius, width);
        linearLayout.setDividerDrawable(gradientDrawable);
    }

    public static void makeRound(View view, int color, int radius, int width) {
        GradientDrawable gradientDrawable = getGradientDrawable(color, radius, width);
        // From Lollipop on, setBackground is used. Older versions take the setBackgroundDrawable
        // path instead, and both calls receive the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(gradientDrawable);
        } else {
            view.setBackgroundDrawable(gradientDrawable);
        }
    }
}
