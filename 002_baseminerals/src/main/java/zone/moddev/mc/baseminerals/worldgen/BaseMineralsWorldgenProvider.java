/*
 * Builds the OreSpawn worldgen provider that places this mod's ores. build walks ORES and skips
 * any ore whose <name>_ore block the given predicate rejects. Each remaining ore gets two
 * placement definitions. The first is an explicit overworld one, taken from the OVERWORLD tuning
 * table, with stone and deepslate hosts and per-geome weights. The second comes from the Ore
 * record's own ranges and stone hosts, and applies to every dimension the selector allows except
 * the Nether and End. enqueue runs build against the block registry and throws if OreSpawn refuses
 * the result.
 */
package zone.moddev.mc.baseminerals.worldgen;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.orespawn.api.GeologyFamily;
import zone.moddev.mc.orespawn.api.OreDimensionSelector;
import zone.moddev.mc.orespawn.api.OreHeightDistribution;
import zone.moddev.mc.orespawn.api.OrePattern;
import zone.moddev.mc.orespawn.api.OreSpawnApi;
import zone.moddev.mc.orespawn.api.WorldgenProvider;

public final class BaseMineralsWorldgenProvider {
    /**
     * Host blocks for the generic placement only; the overworld placement uses stone and deepslate
     * instead.
     */
    static final List<String> STONE_HOSTS = List.of(
        "stone", "granite", "diorite", "andesite", "polished_granite", "polished_diorite", "polished_andesite"
    );

    /**
     * Arguments in order: name, min and max Y, attempts, min and max quantity, pattern, height
     * distribution, horizontal and vertical spread, node size, vein length, then host geology
     * families. Length only reaches OreSpawn for VEIN patterns, which here means lithium alone.
     */
    static final List<Ore> ORES = List.of(
        new Ore("lithium", 8, 47, 4.0d, 12, 18, OrePattern.VEIN, OreHeightDistribution.TRIANGLE, 8, 4, 3, 8, GeologyFamily.IGNEOUS_INTRUSIVE),
        new Ore("niter", 16, 63, 5.0d, 8, 16, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 4, 2, 3, 8, GeologyFamily.SEDIMENTARY),
        new Ore("salt", 24, 79, 2.5d, 16, 32, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 8, 0, 8, 8, GeologyFamily.SEDIMENTARY),
        new Ore("sulfur", 4, 31, 3.0d, 12, 18, OrePattern.CLUSTERS, OreHeightDistribution.BOTTOM_TRIANGLE, 4, 2, 4, 8, GeologyFamily.SEDIMENTARY, GeologyFamily.IGNEOUS_VOLCANIC),
        new Ore("phosphorus", 16, 63, 3.0d, 12, 18, OrePattern.CLUSTERS, OreHeightDistribution.TRIANGLE, 6, 1, 6, 8, GeologyFamily.SEDIMENTARY),
        new Ore("potash", 8, 47, 2.5d, 12, 24, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 6, 0, 6, 8, GeologyFamily.SEDIMENTARY),
        new Ore("saltpeter", 24, 79, 3.75d, 8, 16, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 4, 1, 3, 8, GeologyFamily.SEDIMENTARY)
    );

    /**
     * Order matters: index i of each Tuning's geomes array is the weight for GEOMES[i].
     */
    private static final String[] GEOMES = {
        "stable_craton", "mountain_belt", "volcanic_arc", "sedimentary_basin",
        "coastal_shelf", "arid_basin", "wetland_basin", "glacial_highland"
    };

    /**
     * Overworld tuning keyed by ore name. For lithium, for example, the weights give stable_craton
     * 1.4, coastal_shelf 0.10 and glacial_highland 0.70.
     */
    private static final Map<String, Tuning> OVERWORLD = Map.of(
        "lithium", new Tuning(-32, 56, 3.0d, 15,
            new double[] {1.4d, 1.2d, 0.45d, 0.20d, 0.10d, 0.45d, 0.10d, 0.70d}),
        "niter", new Tuning(32, 88, 1.5d, 12,
            new double[] {0.20d, 0.10d, 0.15d, 0.70d, 0.15d, 2.00d, 0.02d, 0.05d}),
        "salt", new Tuning(16, 80, 0.55d, 20,
            new double[] {0.03d, 0.03d, 0.02d, 0.50d, 0.08d, 2.00d, 0.01d, 0.03d}),
        "sulfur", new Tuning(-32, 64, 1.5d, 15,
            new double[] {0.15d, 0.30d, 2.50d, 0.70d, 0.65d, 1.50d, 0.15d, 0.20d}),
        "phosphorus", new Tuning(-16, 64, 1.5d, 15,
            new double[] {0.35d, 0.20d, 0.20d, 1.50d, 1.50d, 0.70d, 0.70d, 0.35d}),
        "potash", new Tuning(8, 64, 0.8d, 18,
            new double[] {0.05d, 0.05d, 0.03d, 0.70d, 0.12d, 1.80d, 0.02d, 0.05d}),
        "saltpeter", new Tuning(40, 96, 1.25d, 12,
            new double[] {0.20d, 0.10d, 0.15d, 0.65d, 0.15d, 2.00d, 0.02d, 0.05d})
    );

    private BaseMineralsWorldgenProvider() {
    }

    public static void enqueue() {
        // Tests each candidate block id against the block registry, so an ore block that was never
        // registered is left out. If no ore block exists, nothing is enqueued.
        build(BuiltInRegistries.BLOCK::containsKey).ifPresent(provider -> {
            if (!OreSpawnApi.enqueue(provider)) {
                throw new IllegalStateException("OreSpawn did not accept the Base Minerals worldgen provider");
            }
        });
    }

    /** Builds the ore definitions for those ore blocks that are available. */
    public static Optional<WorldgenProvider> build(Predicate<ResourceLocation> available) {
        List<WorldgenProvider.OreDefinition> ores = new ArrayList<>();
        for (Ore rule : ORES) {
            // The block id is <name>_ore, such as baseminerals:lithium_ore. The definition id adds
            // a legacy/ prefix, giving baseminerals:legacy/lithium_ore.
            ResourceLocation block = id(BaseMinerals.MOD_ID, rule.name + "_ore");
            if (!available.test(block)) {
                continue;
            }
            WorldgenProvider.OreDefinition.Builder ore = WorldgenProvider.OreDefinition.builder(
                id(BaseMinerals.MOD_ID, "legacy/" + rule.name + "_ore"),
                block
            )
                .material(id("orespawn", rule.name))
                .nativeGeneration(false)
                .retrogen(false)
                .output(block, 100.0d);
            // The overworld definition is filled from the OVERWORLD table. The selector definition
            // is filled from the record's own fields.
            ore.dimension(id("minecraft", "overworld"), rule::configureOverworld);
            ore.dimensionSelector(OreDimensionSelector.ALL_EXCEPT_NETHER_AND_END, rule::configure);
            ores.add(ore.build());
        }
        // Returning empty when no ore block is available means enqueue never sends a provider with
        // no ores.
        if (ores.isEmpty()) {
            return Optional.empty();
        }
        WorldgenProvider.Builder provider = WorldgenProvider.builder(BaseMinerals.MOD_ID, 2);
        ores.forEach(provider::ore);
        return Optional.of(provider.build());
    }

    private static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /**
     * Overworld overrides: a Y range, an attempts value, a single quantity in place of a range,
     * and one weight for each GEOMES entry.
     */
    private record Tuning(int minY, int maxY, double frequency, int quantity, double[] geomes) {
    }

    record Ore(String name, int minY, int maxY, double frequency, int minQuantity, int maxQuantity,
               OrePattern pattern, OreHeightDistribution height, int horizontal, int vertical, int node, int length,
               GeologyFamily... families) {
        /**
         * Generic placement, using the record's Y range, attempts and quantity range, with every
         * STONE_HOSTS block as a host.
         */
        void configure(WorldgenProvider.OreDimensionDefinition.Builder placement) {
            placement.yRange(minY, maxY)
                .attempts(frequency)
                .quantityRange(minQuantity, maxQuantity)
                .pattern(pattern)
                .heightDistribution(height)
                .placementChannel(id("orespawn", "standard"))
                .spread(horizontal, vertical)
                .nodeSize(node);
            for (String host : STONE_HOSTS) {
                placement.hostBlock(id("minecraft", host));
            }
            // Vein ores are switched to orespawn:vein with JSON settings, after the plain pattern
            // call. For lithium the settings are length 8, node_size 3, spread 8 and
            // vertical_spread 4.
            if (pattern == OrePattern.VEIN) {
                JsonObject settings = new JsonObject();
                settings.addProperty("length", length);
                settings.addProperty("node_size", node);
                settings.addProperty("spread", horizontal);
                settings.addProperty("vertical_spread", vertical);
                placement.pattern(id("orespawn", "vein"), settings);
            }
            // Each listed geology family is added as a host family, so sulfur gets both
            // sedimentary and volcanic igneous.
            for (GeologyFamily family : families) {
                placement.hostFamily(family);
            }
        }

        void configureOverworld(WorldgenProvider.OreDimensionDefinition.Builder placement) {
            // OVERWORLD must hold this name as a key; otherwise get returns null and the next line
            // throws NullPointerException.
            Tuning tuning = OVERWORLD.get(name);
            // Unlike configure, the quantity is a single value and only stone and deepslate are
            // hosts. For lithium that means Y -32 to 56, 3.0 attempts and quantity 15.
            placement.yRange(tuning.minY, tuning.maxY)
                .attempts(tuning.frequency)
                .quantity(tuning.quantity)
                .pattern(pattern)
                .heightDistribution(height)
                .placementChannel(id("orespawn", "standard"))
                .spread(horizontal, vertical)
                .nodeSize(node)
                .hostBlock(id("minecraft", "stone"))
                .hostBlock(id("minecraft", "deepslate"));
            if (pattern == OrePattern.VEIN) {
                JsonObject settings = new JsonObject();
                settings.addProperty("length", length);
                settings.addProperty("node_size", node);
                settings.addProperty("spread", horizontal);
                settings.addProperty("vertical_spread", vertical);
                placement.pattern(id("orespawn", "vein"), settings);
            }
            for (GeologyFamily family : families) {
                placement.hostFamily(family);
            }
            // Pairs GEOMES[i] with tuning.geomes[i]. A weights array shorter than eight entries
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < GEOMES.length; i++) {
                placement.geomeWeight(id("orespawn", GEOMES[i]), tuning.geomes[i]);
            }
        }
    }
}
