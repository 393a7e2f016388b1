// Stand-in for NeoForge 21: the client event for registering client extensions; keeps them.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event {
    public static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPES = new LinkedHashMap<>();

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        for (FluidType type : types) {
            FLUID_TYPES.put(type, extensions);
        }
    }
}
