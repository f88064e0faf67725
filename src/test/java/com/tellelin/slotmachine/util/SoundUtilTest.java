/*
 * SoundUtil.lookup turns legacy upper-case names in any case into registry sounds, for example
 * Entity_Player_LevelUp into minecraft:entity.player.levelup, tries its names in order and gives
 * null when none exists.
 */
package com.tellelin.slotmachine.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SoundUtilTest {

    @Test
    void legacyNamesFindTheirSoundInAnyCaseOrFallBack() {
        assertEquals("minecraft:entity.player.levelup", SoundUtil.lookup("Entity_Player_LevelUp").getKey().toString());
        assertEquals("ui.button.click", SoundUtil.lookup("NO_SUCH_SOUND", "UI_BUTTON_CLICK").getKey().getKey());
        assertNull(SoundUtil.lookup("NO_SUCH_SOUND", "NOR_THIS"));
    }
}
