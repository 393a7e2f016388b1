/*
 * Starts the mod once on the client and checks what this port adds to the game: molten fluids and
 * ores in the registries, fluids wired to their types, blocks and buckets, buckets built through
 * the lib's implementation, the client look and tints, minerals backed by lib materials, and
 * version 2 of the worldgen provider. All tests share that one start.
 */
package zone.moddev.mc.baseminerals.content;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.*;

import zone.moddev.mc.baseminerals.data.Mineral;
import zone.moddev.mc.lib.api.*;
import zone.moddev.mc.lib.common.types.MMDMaterial;
import zone.moddev.mc.orespawn.api.*;

/** The mod started on the client through the loader; each test plays the game's part of one job. */
class BaseMineralsTest {
    @BeforeAll
    static void start() throws Exception {
        ModLoader.start(Dist.CLIENT);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("baseminerals", path);
    }

    private static List<String> paths(Registry<?> registry) {
        // Key paths in registry iteration order, so the assertions also pin registration order.
        return registry.keySet().stream().map(ResourceLocation::getPath).toList();
    }

    @Test
    void registersMoltenFluidsAndOres() {
        // Fluid types and fluids follow Mineral.meltable() order. Liquid blocks come before the
        // seven ores because ModContent's static block registers fluids before ores.
        assertEquals("[lithium, silicon] [lithium, flowing_lithium, silicon, flowing_silicon] [lithium, silicon, lithium_ore, niter_ore,"
            + " phosphorus_ore, potash_ore, salt_ore, saltpeter_ore, sulfur_ore]", (paths(NeoForgeRegistries.FLUID_TYPES) + " "
            + paths(BuiltInRegistries.FLUID) + " " + paths(BuiltInRegistries.BLOCK)));
        FluidContent lithium = ModContent.fluids().get("lithium");
        // Each holder is exactly what the other parts point to, which shows that properties filled
        // after the holders were created reached the fluids.
        assertEquals(List.of(lithium.type().get(), lithium.flowing().get(), lithium.source().get(), lithium.bucket().get(), lithium.block().get()),
            List.of(lithium.source().get().getFluidType(), lithium.source().get().getFlowing(), lithium.flowing().get().getSource(),
                lithium.source().get().getBucket(), lithium.flowing().get().getBlock()));
        assertSame(lithium.source().get(), lithium.block().get().fluid);
        FluidType.Properties type = lithium.type().get().properties;
        assertEquals(List.of(2000, 10000, 330, 10), List.of(type.density, type.viscosity, type.temperature, type.lightLevel));
    }

    @Test
    void libMakesEachMoltenBucketThroughTheImplementation() {
        FluidContent silicon = ModContent.fluids().get("silicon");
        MineralBucketItem bucket = (MineralBucketItem) silicon.bucket().get();
        assertSame(silicon.source().get(), bucket.content);
        // The bucket's fluid handler capability reports the same source fluid in tank 0.
        assertSame(bucket.content, new ItemStack(bucket).getCapability(Capabilities.FluidHandler.ITEM).getFluidInTank(0).fluid());
        ItemImplementation<?> implementation = MaterialExtensions.GLOBAL.itemImplementation(id("bucket"));
        MMDMaterial material = Mineral.meltable().get(1).material();
        // Calling the implementation directly, with silicon's first item or with a niter material
        // made here, throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> implementation.create(material, material.items().get(0)));
        MMDMaterial niter = new MMDMaterial(Optional.of(id("niter")), new MMDMaterial.Properties(0), List.of());
        assertThrows(IllegalStateException.class, () -> implementation.create(new ItemContext(niter, new Item.Properties())));
    }

    @Test
    void clientLayersAndTintsTheMoltenFluids() {
        FluidContent lithium = ModContent.fluids().get("lithium");
        IClientFluidTypeExtensions look = IClientFluidTypeExtensions.of(lithium.flowing().get());
        // Tint 0xFFC5C8C1 puts full alpha in front of the mineral colour.
        assertEquals(List.of(id("block/molten_metal_still"), id("block/molten_metal_flow"), 0xFFC5C8C1),
            List.of(look.getStillTexture(), look.getFlowingTexture(), look.getTintColor()));
        assertEquals(List.of(RenderType.translucent(), RenderType.translucent()),
            List.of(ItemBlockRenderTypes.FLUIDS.get(lithium.source().get()), ItemBlockRenderTypes.FLUIDS.get(lithium.flowing().get())));
        ItemStack bucket = new ItemStack(lithium.bucket().get());
        ItemColor colours = RegisterColorHandlersEvent.Item.COLORS.get(bucket.getItem());
        // Layer 1 takes the ARGB tint and layer 0 stays opaque white.
        assertEquals(List.of(0xFFC5C8C1, 0xFFFFFFFF), List.of(colours.getColor(bucket, 1), colours.getColor(bucket, 0)));
    }

    @Test
    void mineralsReadTheirMaterialsFromTheLib() {
        assertEquals(List.of("lithium", "silicon"), Mineral.meltable().stream().map(Mineral::name).toList());
        Mineral salt = Mineral.ALL.get(4);
        // Eight minerals in all; index 4 is salt, and id("ore") appends _ore to the name.
        assertEquals(List.of(8, id("salt"), id("salt_ore")), List.of(Mineral.ALL.size(), salt.id(), salt.id("ore")));
        assertEquals(0xC5C8C1, Mineral.meltable().get(1).colour());
        // Salt gives no material here and throws IllegalStateException.
        assertThrows(IllegalStateException.class, salt::material);
    }

    @Test
    void worldgenProviderVersion2TunesTheOverworld() {
        WorldgenProvider provider = OreSpawnApi.ACCEPTED.get("baseminerals");
        assertEquals(List.of(2, 7), List.of(provider.version(), provider.ores().size()));
        Map<String, List<Object>> overworld = provider.ores().get(0).placements().get(ResourceLocation.parse("overworld"));
        // The overworld placement: y −32 to 56, quantity 15, stone and deepslate as hosts, and
        // eight geome weights, the first being stable_craton at 1.4.
        assertEquals("[[-32, 56]] [15] [minecraft:stone, minecraft:deepslate] 8 [orespawn:stable_craton, 1.4]", overworld.get("yRange") + " "
            + overworld.get("quantity") + " " + overworld.get("hostBlock") + " " + overworld.get("geomeWeight").size() + " " + overworld.get("geomeWeight").get(0));
        Map<String, List<Object>> other = provider.ores().get(0).placements().get(OreDimensionSelector.ALL_EXCEPT_NETHER_AND_END);
        // Other dimensions keep the 12–18 range, seven host blocks and no geome weights.
        assertEquals("[[12, 18]] 7 null", other.get("quantityRange") + " " + other.get("hostBlock").size() + " " + other.get("geomeWeight"));
        // The provider was already accepted at start, so posting the event again throws.
        assertThrows(IllegalStateException.class, () -> ModLoader.post(new InterModEnqueueEvent()));
    }
}
