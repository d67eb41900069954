package com.lanvalio.comment.app.framework.mvp;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * A view driven by a presenter. Every member has a working default, so implementers can call
 * super.x() or super&lt;IView&gt;.x(); the base classes do not implement this interface.
 */
public interface IView {

    /** Receives the messages a presenter sends with MVPMessage.handleMessageToTarget(). */
    default void handleMessage(MVPMessage message) {
    }

    default void showMessage(@StringRes int resId) {
        showMessage(Utils.getApp().getString(resId));
    }

    default void showMessage(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
