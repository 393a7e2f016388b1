// Stand-in for Minecraft 1.16.5: the loot parameters the mod reads.
package net.minecraft.loot;

import net.minecraft.item.ItemStack;

public class LootParameters {
    public static final LootParameter<ItemStack> field_216289_i = new LootParameter<>("tool");
}
