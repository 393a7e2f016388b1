// Stand-in for the lib under zone.moddev.mc.lib: a material, its colour and the items it names.
package zone.moddev.mc.lib.common.types;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public record MMDMaterial(Optional<ResourceLocation> name, Properties properties, List<MMDItem> items) {
    public record Properties(int color) {}
}
