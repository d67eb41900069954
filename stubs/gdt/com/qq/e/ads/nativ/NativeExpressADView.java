// Stand-in for the GDT ad SDK's NativeExpressADView: the view of one loaded ad. This stand-in never
// loads an ad, so none is ever handed to the app.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData mData;
    private NativeExpressMediaListener mMediaListener;

    NativeExpressADView(Context context, AdData data) {
        super(context);
        mData = data;
    }

    public AdData getBoundData() {
        return mData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mMediaListener = listener;
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
