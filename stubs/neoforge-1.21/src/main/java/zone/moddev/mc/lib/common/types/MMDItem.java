// Stand-in for the lib under zone.moddev.mc.lib: an item a material names, and its implementation.
package zone.moddev.mc.lib.common.types;

import net.minecraft.resources.ResourceLocation;

public record MMDItem(String name, ResourceLocation implementation) {}
