// Stand-in for SmartRefreshLayout 1.x: shared body of ClassicsHeader/ClassicsFooter, a row of text
// that shows the layout's state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return self();
    }

    public T setPrimaryColorId(int colorId) {
        setPrimaryColors(ContextCompat.getColor(getContext(), colorId));
        return self();
    }

    /** colors[0] is the background, colors[1] (if given) the text colour. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
        else if (colors.length > 0 && colors[0] != Color.TRANSPARENT) mTitleText.setTextColor(Color.WHITE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }
}
