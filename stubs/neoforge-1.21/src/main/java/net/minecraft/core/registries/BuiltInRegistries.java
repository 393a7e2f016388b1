// Stand-in for Minecraft 1.21: the game's registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Unknown ids give null; Minecraft's registries give air or empty.
 */
public class BuiltInRegistries {
    public static final Registry<Fluid> FLUID = new Registry<>("fluid");
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> ITEM = new Registry<>("item");
}
