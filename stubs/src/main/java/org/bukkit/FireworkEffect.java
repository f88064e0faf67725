// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.List;

/** A firework explosion: colours, shape, flicker and trail. */
public record FireworkEffect(List<Color> colors, FireworkEffect.Type type, boolean flicker, boolean trail) {
    public enum Type { BALL, BALL_LARGE }

    public static Builder builder() { return new Builder(List.of(), Type.BALL, false, false); }

    public record Builder(List<Color> colors, Type type, boolean flicker, boolean trail) {
        /**
         * Each withColor call here replaces the earlier colours, while Bukkit's builder adds them.
         */
        public Builder withColor(Color... colors) { return new Builder(List.of(colors), type, flicker, trail); }
        public Builder with(Type type) { return new Builder(colors, type, flicker, trail); }
        public Builder withFlicker() { return new Builder(colors, type, true, trail); }
        public Builder withTrail() { return new Builder(colors, type, flicker, true); }
        public FireworkEffect build() { return new FireworkEffect(colors, type, flicker, trail); }
    }
}
