/*
 * Fixed list of the mod's minerals, each flagged for whether it has an ore and a molten form.
 * Helpers build a mineral's resource ids and fetch its MMDLib material. The material and colour
 * look-ups read MMDLib's loaded materials, so they only work after MMDLib has loaded them.
 */
package zone.moddev.mc.baseminerals.data;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.lib.MMDLib;
import zone.moddev.mc.lib.common.factories.MaterialFactory;
import zone.moddev.mc.lib.common.types.MMDMaterial;

public record Mineral(String name, boolean ore, boolean molten) {
    public static final List<Mineral> ALL = List.of(
        new Mineral("lithium", true, true),
        new Mineral("niter", true, false),
        new Mineral("phosphorus", true, false),
        new Mineral("potash", true, false),
        new Mineral("salt", true, false),
        new Mineral("saltpeter", true, false),
        new Mineral("silicon", false, true),
        new Mineral("sulfur", true, false)
    );

    public Mineral {
        Objects.requireNonNull(name, "name");
    }

    /**
     * Keeps the minerals flagged molten, in list order, which gives lithium and silicon.
     */
    public static List<Mineral> meltable() {
        return ALL.stream().filter(Mineral::molten).toList();
    }

    public ResourceLocation id() {
        return ResourceLocation.fromNamespaceAndPath(BaseMinerals.MOD_ID, name);
    }

    /**
     * Appends the form after an underscore, so salt with the form ore gives baseminerals:salt_ore.
     */
    public ResourceLocation id(String form) {
        return ResourceLocation.fromNamespaceAndPath(BaseMinerals.MOD_ID, name + "_" + form);
    }

    public MMDMaterial material() {
        MaterialFactory.Result result = MMDLib.loadedMaterials().get(id());
        // An unloaded material throws here with the id in the message, rather than returning null.
        if (result == null) {
            throw new IllegalStateException("MMDLib has not loaded the material " + id());
        }
        return result.material();
    }

    public int colour() {
        return material().properties().color();
    }
}
