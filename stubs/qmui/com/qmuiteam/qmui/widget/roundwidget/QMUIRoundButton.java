// Stand-in for QMUI 1.x QMUIRoundButton: a Button whose plain colour background is drawn with fully
// rounded ends (radius = half its height).
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    private GradientDrawable mShape;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShape = roundShape(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShape != null) mShape.setCornerRadius(Math.min(w, h) / 2f);
    }

    /** Replaces a plain colour background of the view with a shape of that colour; null otherwise. */
    static GradientDrawable roundShape(View view) {
        if (!(view.getBackground() instanceof ColorDrawable)) return null;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(((ColorDrawable) view.getBackground()).getColor());
        view.setBackground(shape);
        return shape;
    }
}
