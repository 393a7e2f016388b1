// Stand-in for NeoForge 21: the fluid handler of an item.
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IFluidHandlerItem {
    FluidStack getFluidInTank(int tank);
}
