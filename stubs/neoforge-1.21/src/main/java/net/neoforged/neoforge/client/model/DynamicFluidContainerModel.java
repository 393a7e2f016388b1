// Stand-in for NeoForge 21: the model of fluid containers; only its colour handler is used.
package net.neoforged.neoforge.client.model;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class DynamicFluidContainerModel {
    public static class Colors implements ItemColor {
        public int getColor(ItemStack stack, int tintIndex) {
            IFluidHandlerItem handler = stack.getCapability(Capabilities.FluidHandler.ITEM);
            if (tintIndex != 1 || handler == null) {
                return 0xFFFFFFFF;
            }
            // No empty check here; NeoForge returns white for a container with no fluid.
            return IClientFluidTypeExtensions.of(handler.getFluidInTank(0).fluid()).getTintColor();
        }
    }
}
