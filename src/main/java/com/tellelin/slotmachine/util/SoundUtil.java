package com.tellelin.slotmachine.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Registry;
import org.bukkit.Sound;

/**
 * Resolves sound names written the legacy way ({@code ENTITY_PLAYER_LEVELUP},
 * {@code UI_BUTTON_CLICK}, …) against the {@link Registry}, so sound IDs from
 * the old enum constants keep working.
 *
 * <p>The legacy names are derived from the registry keys themselves
 * ({@code minecraft:entity.player.levelup} ⇄ {@code ENTITY_PLAYER_LEVELUP}).
 */
public final class SoundUtil {

    private SoundUtil() {
    }

    private static Map<String, Sound> legacyNames;

    private static Map<String, Sound> legacyNames() {
        // Built on the first lookup and reused afterwards.
        if (legacyNames == null) {
            Map<String, Sound> map = new HashMap<>();
            for (Sound sound : Registry.SOUNDS) {
                String key = sound.getKey().getKey();
                // Example: key entity.player.levelup becomes ENTITY_PLAYER_LEVELUP. If two keys
                // map to the same legacy name, the later one overwrites the earlier.
                String legacy = key.replace('.', '_').replace('/', '_').toUpperCase(Locale.ROOT);
                map.put(legacy, sound);
            }
            legacyNames = map;
        }
        return legacyNames;
    }

    /** Lenient lookup by legacy enum-style name. Returns null when not found. */
    public static Sound lookup(String name) {
        if (name == null || name.isEmpty()) return null;
        // Upper-casing with the same ROOT locale as the stored names makes the lookup
        // case-insensitive.
        return legacyNames().get(name.toUpperCase(Locale.ROOT));
    }

    public static Sound lookup(String name, String fallbackName) {
        Sound sound = lookup(name);
        // Returns null when neither name resolves.
        return sound != null ? sound : lookup(fallbackName);
    }
}
