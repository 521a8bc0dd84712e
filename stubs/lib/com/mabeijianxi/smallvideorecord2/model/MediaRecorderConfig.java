// Stand-in for the small-video recorder's settings (com.mabeijianxi.smallvideorecord2): the values
// the app sets, handed to the recorder screen.
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    public boolean fullScreen;
    public int smallVideoWidth, smallVideoHeight, recordTimeMax, recordTimeMin, maxFrameRate, videoBitrate, captureThumbnailsTime;

    public static class Buidler {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        public Buidler fullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            config.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            config.smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            config.recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            config.recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            config.maxFrameRate = fps;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            config.videoBitrate = bitrate;
            return this;
        }

        public Buidler captureThumbnailsTime(int second) {
            config.captureThumbnailsTime = second;
            return this;
        }

        /**
         * Returns the builder's own instance, so later setter calls change configs already built;
         * the real builder copies its values into a new config.
         */
        public MediaRecorderConfig build() {
            return config;
        }
    }
}
