// Stand-in for the GDT ad SDK's VideoOption: how video ads play.
package com.qq.e.ads.cfg;

/**
 * Keeps the autoplay policy and mute flag; muted defaults to true.
 */
public class VideoOption {
    private final int mAutoPlayPolicy;
    private final boolean mAutoPlayMuted;

    private VideoOption(Builder builder) {
        mAutoPlayPolicy = builder.mAutoPlayPolicy;
        mAutoPlayMuted = builder.mAutoPlayMuted;
    }

    public static class Builder {
        private int mAutoPlayPolicy;
        private boolean mAutoPlayMuted = true;

        public Builder setAutoPlayPolicy(int policy) {
            mAutoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            mAutoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
