package org.bukkit.inventory;

/** Stand-in of Bukkit's EquipmentSlot, not the real API: the two hands, in the order a click fires them. */
public enum EquipmentSlot {
    HAND, OFF_HAND
}
