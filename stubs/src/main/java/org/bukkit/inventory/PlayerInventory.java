// Stand-in for the Bukkit API (not served here).
package org.bukkit.inventory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player's items, in the order they were added. */
public class PlayerInventory {
    private final List<ItemStack> contents = new CopyOnWriteArrayList<>();

    public void addItem(ItemStack... items) { contents.addAll(List.of(items)); }

    public List<ItemStack> getContents() { return contents; }
}
