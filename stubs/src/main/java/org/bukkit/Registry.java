// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.List;
import java.util.stream.Stream;

/** The game's registries: only sounds, and a few of them. */
public final class Registry {
    public static final List<Sound> SOUNDS = Stream.of("entity.player.levelup", "ui.button.click",
                    "block.note_block.pling", "entity.experience_orb.pickup", "ui.toast.challenge_complete")
            .map(key -> new Sound(new NamespacedKey("minecraft", key))).toList();

    private Registry() {
    }
}
