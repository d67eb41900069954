/*
 * Extends JPushMessageReceiver with no overrides, keeping all inherited behavior.
 */
package com.lanvalio.alpaca.app.receiver

import cn.jpush.android.service.JPushMessageReceiver

class JPushMessageChildReceiver : JPushMessageReceiver()
