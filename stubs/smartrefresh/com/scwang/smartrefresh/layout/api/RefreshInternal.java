// Stand-in for SmartRefreshLayout 1.x: what the layout needs from a header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);

    /** Called when a refresh or load ends; success false shows the failure text. */
    void onFinish(boolean success);
}
