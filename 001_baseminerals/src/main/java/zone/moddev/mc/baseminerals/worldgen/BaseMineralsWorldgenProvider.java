/*
 * Builds one ore-spawn provider from a fixed table of seven ore rules, keeping only those whose
 * "<mod>:<name>_ore" block passes a predicate. enqueue uses the block registry as that predicate
 * and hands the result to OreSpawnApi. Each kept rule becomes an ore definition whose placement
 * settings apply to both the overworld and a selector for every dimension except the nether and
 * the end. If no block passes, no provider is built and nothing is enqueued.
 */
package zone.moddev.mc.baseminerals.worldgen;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.orespawn.api.GeologyFamily;
import zone.moddev.mc.orespawn.api.OreDimensionSelector;
import zone.moddev.mc.orespawn.api.OreHeightDistribution;
import zone.moddev.mc.orespawn.api.OrePattern;
import zone.moddev.mc.orespawn.api.OreSpawnApi;
import zone.moddev.mc.orespawn.api.WorldgenProvider;

/** Declares the Base Minerals ore provider for the ores whose blocks are registered. */
public final class BaseMineralsWorldgenProvider {
    private BaseMineralsWorldgenProvider() {
    }

    /**
     * Arguments follow the constructor order, not the field order. For lithium that means y 8 to
     * 47, frequency 4, quantity 12 to 18, VEIN, TRIANGLE, horizontal 8, vertical 4, node 3, length
     * 8, and the IGNEOUS_INTRUSIVE family.
     */
    private static final Ore[] ORES = {
            new Ore("lithium", 8, 47, 4, 12, 18, OrePattern.VEIN, OreHeightDistribution.TRIANGLE, 8, 4, 3, 8, GeologyFamily.IGNEOUS_INTRUSIVE),
            new Ore("niter", 16, 63, 5, 8, 16, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 4, 2, 3, 8, GeologyFamily.SEDIMENTARY),
            new Ore("salt", 24, 79, 2.5D, 16, 32, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 8, 0, 8, 8, GeologyFamily.SEDIMENTARY),
            new Ore("sulfur", 4, 31, 3, 12, 18, OrePattern.CLUSTERS, OreHeightDistribution.BOTTOM_TRIANGLE, 4, 2, 4, 8, GeologyFamily.SEDIMENTARY, GeologyFamily.IGNEOUS_VOLCANIC),
            new Ore("phosphorus", 16, 63, 3, 12, 18, OrePattern.CLUSTERS, OreHeightDistribution.TRIANGLE, 6, 1, 6, 8, GeologyFamily.SEDIMENTARY),
            new Ore("potash", 8, 47, 2.5D, 12, 24, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 6, 0, 6, 8, GeologyFamily.SEDIMENTARY),
            new Ore("saltpeter", 24, 79, 3.75D, 8, 16, OrePattern.CLUSTERS, OreHeightDistribution.UNIFORM, 4, 1, 3, 8, GeologyFamily.SEDIMENTARY)
    };

    public static void enqueue() {
        build(ForgeRegistries.BLOCKS::containsKey).ifPresent(provider -> {
            // A false return is treated as the provider already being queued, and it throws rather
            // than continuing.
            if (!OreSpawnApi.enqueue(provider)) {
                throw new IllegalStateException("Base Minerals provider registered twice");
            }
        });
    }

    /** Builds the provider from the ores whose blocks pass {@code available}; empty if none do. */
    public static Optional<WorldgenProvider> build(Predicate<ResourceLocation> available) {
        List<WorldgenProvider.OreDefinition> ores = new ArrayList<>();
        for (Ore rule : ORES) {
            // The block id doubles as the availability key, e.g. "<mod>:lithium_ore".
            ResourceLocation block = id(BaseMinerals.MOD_ID, rule.name + "_ore");
            if (!available.test(block)) {
                continue;
            }
            // The definition id sits under "legacy/", the material under the "orespawn" namespace,
            // and the only output is the ore block itself with weight 100.0.
            WorldgenProvider.OreDefinition.Builder ore = WorldgenProvider.OreDefinition.builder(
                            id(BaseMinerals.MOD_ID, "legacy/" + rule.name + "_ore"), block)
                    .material(id("orespawn", rule.name))
                    .nativeGeneration(false)
                    .retrogen(false)
                    .output(block, 100.0);
            // One consumer is shared by both dimension entries, so the overworld and the selector
            // always receive identical settings.
            Consumer<WorldgenProvider.OreDimensionDefinition.Builder> placement = dimension -> {
                dimension.yRange(rule.minY, rule.maxY)
                        .attempts(rule.frequency)
                        .quantityRange(rule.minQuantity, rule.maxQuantity)
                        .pattern(rule.pattern)
                        .heightDistribution(rule.height)
                        .placementChannel(id("orespawn", "standard"))
                        .spread(rule.horizontal, rule.vertical)
                        .nodeSize(rule.node)
                        .hostBlock(id("minecraft", "stone"));
                // Together with stone, this gives seven host blocks for every ore.
                for (String stoneVariant : new String[]{"granite", "diorite", "andesite",
                        "polished_granite", "polished_diorite", "polished_andesite"}) {
                    dimension.hostBlock(id("minecraft", stoneVariant));
                }
                // Only VEIN rules, lithium in this table, get a second pattern call with explicit
                // parameters. For lithium these are length 8, node_size 3, spread 8 and
                // vertical_spread 4.
                if (rule.pattern == OrePattern.VEIN) {
                    JsonObject parameters = new JsonObject();
                    parameters.addProperty("length", rule.length);
                    parameters.addProperty("node_size", rule.node);
                    parameters.addProperty("spread", rule.horizontal);
                    parameters.addProperty("vertical_spread", rule.vertical);
                    dimension.pattern(id("orespawn", "vein"), parameters);
                }
                for (GeologyFamily family : rule.families) {
                    dimension.hostFamily(family);
                }
            };
            ore.dimension(id("minecraft", "overworld"), placement);
            ore.dimensionSelector(OreDimensionSelector.ALL_EXCEPT_NETHER_AND_END, placement);
            ores.add(ore.build());
        }
        // Returning empty lets enqueue skip the API call entirely.
        if (ores.isEmpty()) {
            return Optional.empty();
        }

        WorldgenProvider.Builder provider = WorldgenProvider.builder(BaseMinerals.MOD_ID, 1);
        ores.forEach(provider::ore);
        return Optional.of(provider.build());
    }

    private static ResourceLocation id(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * Immutable holder for one table row. Because the constructor takes frequency fourth and the
     * spread, node and length values after the pattern, the table's column order does not match
     * the field order.
     */
    private static final class Ore {
        final String name;
        final int minY;
        final int maxY;
        final int minQuantity;
        final int maxQuantity;
        final int horizontal;
        final int vertical;
        final int node;
        final int length;
        /**
         * A double, so fractional values such as salt's 2.5 can reach attempts().
         */
        final double frequency;
        final OrePattern pattern;
        final OreHeightDistribution height;
        final GeologyFamily[] families;

        Ore(String name, int minY, int maxY, double frequency, int minQuantity, int maxQuantity,
            OrePattern pattern, OreHeightDistribution height, int horizontal, int vertical,
            int node, int length, GeologyFamily... families) {
            this.name = name;
            this.minY = minY;
            this.maxY = maxY;
            this.frequency = frequency;
            this.minQuantity = minQuantity;
            this.maxQuantity = maxQuantity;
            this.pattern = pattern;
            this.height = height;
            this.horizontal = horizontal;
            this.vertical = vertical;
            this.node = node;
            this.length = length;
            this.families = families;
        }
    }
}
