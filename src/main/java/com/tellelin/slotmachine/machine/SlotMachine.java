package com.tellelin.slotmachine.machine;

import org.bukkit.Location;

/**
 * Una máquina tragaperras, situada en el bloque de su jukebox.
 */
public class SlotMachine {
    private final Location jukeboxLocation;

    public SlotMachine(Location jukeboxLocation) {
        this.jukeboxLocation = jukeboxLocation;
    }

    public Location getJukeboxLocation() {
        return jukeboxLocation;
    }
}
