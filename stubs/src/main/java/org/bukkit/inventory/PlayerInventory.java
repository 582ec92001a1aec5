package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in of Bukkit's PlayerInventory, not the real API: 36 slots, the first of them held in the main hand. */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    /** Puts the stack into the first free slot, and prints it; a full inventory takes nothing. */
    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                System.out.println("[inventory] slot " + i + " got " + item);
                return;
            }
        }
    }

    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
    }
}
