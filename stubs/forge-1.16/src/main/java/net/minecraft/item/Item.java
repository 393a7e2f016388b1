// Stand-in for Minecraft 1.16.5: an item and the properties it is built from.
package net.minecraft.item;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.util.IItemProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    /**
     * This is a plain map filled by BlockItem's constructor, while Forge fills it when the item is
     * registered.
     */
    public static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public Item func_199767_j() { return this; }

    public static class Properties {
        public ItemGroup group;
        public int maxStackSize = 64;
        public Item containerItem;

        public Properties func_200916_a(ItemGroup group) { this.group = group; return this; }

        public Properties func_200917_a(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties func_200919_a(Item containerItem) { this.containerItem = containerItem; return this; }
    }
}
