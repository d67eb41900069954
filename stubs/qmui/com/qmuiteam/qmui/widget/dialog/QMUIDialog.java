// Stand-in for QMUI 1.x QMUIDialog and its MessageDialogBuilder: a plain Dialog with a title, a message
// and a row of action buttons; tapping a button calls its ActionListener with the dialog and its index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MessageDialogBuilder addAction(int iconRes, int textRes, int prop, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(iconRes, textRes, prop, listener));
            return this;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
        }

        /**
         * This stub builds a fixed white card with hard-coded sizes and colours, whereas QMUI's
         * builder lays the dialog out from its own layouts and QMUI theme attributes, so the look
         * here says nothing about the real dialog.
         */
        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(24), dp(20), dp(24), dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(17);
                title.setTextColor(Color.BLACK);
                title.getPaint().setFakeBoldText(true);
                root.addView(title);
            }
            if (mMessage != null) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextSize(15);
                message.setTextColor(0xff666666);
                message.setPadding(0, dp(12), 0, dp(12));
                root.addView(message);
            }
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                TextView button = new TextView(mContext);
                button.setText(action.mTextRes);
                button.setTextSize(15);
                // Only the negative prop gets grey text here. QMUI also defines a neutral prop
                // (value 1), which this stub colours like a positive one.
                button.setTextColor(action.mProp == QMUIDialogAction.ACTION_PROP_NEGATIVE ? 0xff999999 : 0xff1a7ef0);
                button.setCompoundDrawablesWithIntrinsicBounds(action.mIconRes, 0, 0, 0);
                button.setPadding(dp(12), dp(12), dp(12), dp(12));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.mListener != null) action.mListener.onClick(dialog, index);
                    }
                });
                actions.addView(button, 0); // the first action ends up rightmost
            }
            root.addView(actions);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
