// Stand-in for NeoForge 21: how a fluid type looks on the client; registered ones are kept by
// RegisterClientExtensionsEvent.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public interface IClientFluidTypeExtensions {
    static IClientFluidTypeExtensions of(Fluid fluid) { return RegisterClientExtensionsEvent.FLUID_TYPES.getOrDefault(fluid.getFluidType(), new IClientFluidTypeExtensions() {}); }

    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getFlowingTexture() { return null; }

    default int getTintColor() { return 0xFFFFFFFF; }
}
