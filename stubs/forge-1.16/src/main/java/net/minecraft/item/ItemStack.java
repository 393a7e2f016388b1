// Stand-in for Minecraft 1.16.5: a stack of an item, with its enchantments.
package net.minecraft.item;

import java.util.*;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.IItemProvider;

public final class ItemStack {
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private final Item item;
    private int count;

    public ItemStack(IItemProvider item) { this(item, 1); }

    public ItemStack(IItemProvider item, int count) { this.item = item.func_199767_j(); this.count = count; }

    /**
     * This stub returns the item even at count zero, where the game gives air.
     */
    public Item getItem() { return item; }

    public int getCount() { return count; }

    public void func_190920_e(int count) { this.count = count; }
}
