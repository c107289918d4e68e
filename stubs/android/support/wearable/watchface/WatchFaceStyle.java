/*
 * Stand-in for the Wearable Support Library's WatchFaceStyle: it only carries the two choices
 * that MyWatchFace makes; no watch here reads them.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    private final boolean mAcceptsTapEvents;
    private final boolean mHideStatusBar;

    private WatchFaceStyle(boolean acceptsTapEvents, boolean hideStatusBar) {
        mAcceptsTapEvents = acceptsTapEvents;
        mHideStatusBar = hideStatusBar;
    }

    public static class Builder {
        private boolean mAcceptsTapEvents;
        private boolean mHideStatusBar;

        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(mAcceptsTapEvents, mHideStatusBar);
        }
    }
}
