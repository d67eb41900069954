// Stand-in for QMUI 1.x QMUIDialogAction: one button of a QMUIDialog (text, look, listener).
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEGATIVE = 2;

    final int mIconRes;
    final int mTextRes;
    final int mProp;
    final ActionListener mListener;

    public QMUIDialogAction(int iconRes, int textRes, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mTextRes = textRes;
        mProp = prop;
        mListener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
