// Stands in for dkplayer's com.dueeeke.videoplayer.player.PlayerConfig (not served by any registry).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    final boolean looping;

    private PlayerConfig(Builder builder) {
        looping = builder.looping;
    }

    public static class Builder {
        private boolean looping;

        /** The video starts again when it ends. */
        public Builder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
