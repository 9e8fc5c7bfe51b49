// Replacement for the segmented-button library's SegmentedButtonGroup (the library is not
// served): a rounded row of buttons, the child views, that reports the index of the one clicked
// and marks it selected.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import co.ceryle.segmentedbutton.util.RoundHelper;

/**
 * Gives each child view a click listener that selects the clicked child, deselects the others and
 * reports its index to any set listener; after inflation the first child starts selected, over a
 * white rounded background.
 */
public class SegmentedButtonGroup extends LinearLayout {
    private OnClickedButtonPosition onClickedButtonPosition;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        int radius = Math.round(16 * getResources().getDisplayMetrics().density);
        RoundHelper.makeRound(this, Color.WHITE, radius, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(position);
                    if (onClickedButtonPosition != null) {
                        onClickedButtonPosition.onClickedButtonPosition(position);
                    }
                }
            });
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnClickedButtonPosition(OnClickedButtonPosition onClickedButtonPosition) {
        this.onClickedButtonPosition = onClickedButtonPosition;
    }

    public interface OnClickedButtonPosition {
        void onClickedButtonPosition(int position);
    }
}
