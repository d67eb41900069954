// Stand-in for Umeng share's utils.Log: the SDK's logging switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
