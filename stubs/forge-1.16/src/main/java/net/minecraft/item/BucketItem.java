// Stand-in for Minecraft 1.16.5: a bucket item; its fluid is not read here.
package net.minecraft.item;

import net.minecraft.fluid.Fluid;

public class BucketItem extends Item {
    public BucketItem(Fluid fluid, Item.Properties properties) { super(properties); }
}
