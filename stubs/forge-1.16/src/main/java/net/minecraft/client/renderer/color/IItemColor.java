// Stand-in for Minecraft 1.16.5: an item's tint per tint index.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
