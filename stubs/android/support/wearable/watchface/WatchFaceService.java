/*
 * Stand-in for the Wearable Support Library's WatchFaceService, which no registry reached here
 * serves: only the members that MyWatchFace uses. The watch (or whatever plays its part) calls the
 * engine's callbacks; this class adds no behaviour of the watch's own.
 */
package android.support.wearable.watchface;

import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

public abstract class WatchFaceService extends WallpaperService {

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    /** NotificationManager.INTERRUPTION_FILTER_NONE: nothing interrupts, the mute mode. */
    public static final int INTERRUPTION_FILTER_NONE = 3;

    public class Engine extends WallpaperService.Engine {

        private boolean mVisible;

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
        }

        /** WallpaperService.Engine's own flag is set only by the system, so this keeps the last one told. */
        @Override
        public boolean isVisible() {
            return mVisible;
        }
    }
}
