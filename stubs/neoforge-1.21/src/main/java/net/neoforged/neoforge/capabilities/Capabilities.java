// Stand-in for NeoForge 21: the capabilities the mod uses.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public final class Capabilities {
    public static final class FluidHandler {
        public static final ItemCapability<IFluidHandlerItem, Void> ITEM = new ItemCapability<>();
    }
}
