// Stand-in for the JPush client SDK's JPushMessageReceiver: the base of the app's receiver for the
// SDK's own callbacks. This stand-in sends it none, so it is a BroadcastReceiver that ignores what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
