// Stand-in for the lib under zone.moddev.mc.lib, loaded as a mod: reads the material definitions
// that mods ship in mmdlib/materials.json, and when items are registered makes each item that a
// material names through the item implementation it names.
package zone.moddev.mc.lib;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;
import zone.moddev.mc.lib.api.*;
import zone.moddev.mc.lib.common.factories.MaterialFactory;
import zone.moddev.mc.lib.common.types.*;

@Mod("mmdlib")
public final class MMDLib {
    private static final Map<ResourceLocation, MaterialFactory.Result> MATERIALS = new LinkedHashMap<>();

    public MMDLib(IEventBus modBus) throws IOException {
        for (URL url : Collections.list(MMDLib.class.getClassLoader().getResources("mmdlib/materials.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> {
                    ResourceLocation id = ResourceLocation.parse(entry.getKey());
                    JsonObject json = entry.getValue().getAsJsonObject();
                    List<MMDItem> items = json.getAsJsonObject("items").entrySet().stream()
                        .map(item -> new MMDItem(item.getKey(), ResourceLocation.parse(item.getValue().getAsString()))).toList();
                    MMDMaterial.Properties properties = new MMDMaterial.Properties(Integer.parseInt(json.get("color").getAsString(), 16));
                    MATERIALS.put(id, new MaterialFactory.Result(new MMDMaterial(Optional.of(id), properties, items)));
                });
            }
        }
        modBus.addListener(RegisterEvent.class, MMDLib::registerItems);
    }

    public static Map<ResourceLocation, MaterialFactory.Result> loadedMaterials() { return Collections.unmodifiableMap(MATERIALS); }

    private static void registerItems(RegisterEvent event) {
        if (!event.getRegistryKey().equals(Registries.ITEM)) {
            return;
        }
        for (MaterialFactory.Result result : MATERIALS.values()) {
            MMDMaterial material = result.material();
            ResourceLocation name = material.name().orElseThrow();
            for (MMDItem definition : material.items()) {
                ItemImplementation<?> implementation = MaterialExtensions.GLOBAL.itemImplementation(definition.implementation());
                if (implementation == null) {
                    throw new IllegalStateException("No item implementation " + definition.implementation());
                }
                Item item = implementation.create(new ItemContext(material, new Item.Properties()));
                event.register(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(name.getNamespace(), name.getPath() + "_" + definition.name()), () -> item);
            }
        }
    }
}
