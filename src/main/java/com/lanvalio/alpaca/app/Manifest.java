/*
 * Declares the push-message permission name as a compile-time constant, so the string is written
 * in one place for code that checks it.
 */
package com.lanvalio.alpaca.app;

public final class Manifest {
  public static final class permission {
    /**
     * Resolves to "com.lanvalio.alpaca.app.permission.JPUSH_MESSAGE"; tracks APPLICATION_ID changes.
     */
    public static final String JPUSH_MESSAGE =
        BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
  }
}
