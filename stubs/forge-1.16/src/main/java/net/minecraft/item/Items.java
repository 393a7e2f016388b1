// Stand-in for Minecraft 1.16.5: the vanilla items the mod names.
package net.minecraft.item;

public class Items {
    public static final Item field_151133_ar = new Item(new Item.Properties());
    public static final Item field_151166_bC = new Item(new Item.Properties());
}
