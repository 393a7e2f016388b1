// Stand-in for Minecraft 1.16.5: the item colour handlers; an item without one is not tinted (-1).
package net.minecraft.client.renderer.color;

import java.util.*;

import net.minecraft.item.*;
import net.minecraft.util.IItemProvider;

public class ItemColors {
    public final Map<Item, IItemColor> colors = new LinkedHashMap<>();

    public void func_199877_a(IItemColor color, IItemProvider... items) {
        for (IItemProvider item : items) {
            colors.put(item.func_199767_j(), color);
        }
    }

    public int getColor(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.getItem());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
