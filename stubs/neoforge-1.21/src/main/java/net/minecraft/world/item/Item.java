// Stand-in for Minecraft 1.21: an item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Ignores properties, unlike Minecraft.
     */
    public Item(Properties properties) {}

    public Item asItem() { return this; }

    public static class Properties {}
}
