// Stand-in for QMUI 1.x QMUIRoundFrameLayout: a FrameLayout whose plain colour background is drawn
// with rounded corners.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIRoundFrameLayout extends FrameLayout {
    public QMUIRoundFrameLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = QMUIRoundButton.roundShape(this);
        if (shape != null) shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
    }
}
