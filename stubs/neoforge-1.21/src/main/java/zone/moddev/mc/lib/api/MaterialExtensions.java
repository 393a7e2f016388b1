// Stand-in for the lib under zone.moddev.mc.lib: the item implementations by id.
package zone.moddev.mc.lib.api;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class MaterialExtensions {
    public static final MaterialExtensions GLOBAL = new MaterialExtensions();

    private final Map<ResourceLocation, ItemImplementation<?>> items = new HashMap<>();

    public void registerItemImplementation(ResourceLocation id, ItemImplementation<?> implementation) { items.put(id, implementation); }

    public ItemImplementation<?> itemImplementation(ResourceLocation id) { return items.get(id); }
}
