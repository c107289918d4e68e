/*
 * Stand-in for the Wearable Support Library's WatchFaceStyle: the watch's system UI would read
 * it; no part of this program does, so the Builder only takes MyWatchFace's calls.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    public static class Builder {

        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
