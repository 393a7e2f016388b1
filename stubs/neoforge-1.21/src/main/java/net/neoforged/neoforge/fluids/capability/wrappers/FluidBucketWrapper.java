// Stand-in for NeoForge 21: the fluid handler of a bucket: a bucketful of the bucket's fluid.
package net.neoforged.neoforge.fluids.capability.wrappers;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidBucketWrapper implements IFluidHandlerItem {
    private final ItemStack container;

    public FluidBucketWrapper(ItemStack container) { this.container = container; }

    public FluidStack getFluidInTank(int tank) { return new FluidStack(((BucketItem) container.getItem()).content, 1000); }
}
