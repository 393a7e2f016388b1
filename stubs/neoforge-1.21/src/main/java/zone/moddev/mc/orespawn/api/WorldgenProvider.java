// Stand-in for the orespawn API: a mod's ores; the builders record every value they are handed, by
// builder method in the order given (one value as itself, several as a list), to be read back.
package zone.moddev.mc.orespawn.api;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

public record WorldgenProvider(String id, int version, List<OreDefinition> ores) {
    public static Builder builder(String id, int version) { return new Builder(new WorldgenProvider(id, version, new ArrayList<>())); }

    public record Builder(WorldgenProvider provider) {
        public Builder ore(OreDefinition ore) { provider.ores.add(ore); return this; }

        public WorldgenProvider build() { return provider; }
    }

    interface Recorder<B> {
        Map<String, List<Object>> values();

        @SuppressWarnings("unchecked")
        default B record(String method, Object... arguments) {
            values().computeIfAbsent(method, key -> new ArrayList<>()).add(arguments.length == 1 ? arguments[0] : List.of(arguments));
            return (B) this;
        }
    }

    public record OreDefinition(ResourceLocation id, ResourceLocation block, Map<String, List<Object>> values,
                                Map<Object, Map<String, List<Object>>> placements) {
        public static Builder builder(ResourceLocation id, ResourceLocation block) {
            return new Builder(new OreDefinition(id, block, new LinkedHashMap<>(), new LinkedHashMap<>()));
        }

        public record Builder(OreDefinition ore) implements Recorder<Builder> {
            public Map<String, List<Object>> values() { return ore.values; }

            public Builder material(ResourceLocation material) { return record("material", material); }

            public Builder nativeGeneration(boolean nativeGeneration) { return record("nativeGeneration", nativeGeneration); }

            public Builder retrogen(boolean retrogen) { return record("retrogen", retrogen); }

            public Builder output(ResourceLocation block, double weight) { return record("output", block, weight); }

            public Builder dimension(ResourceLocation dimension, Consumer<OreDimensionDefinition.Builder> placement) { return place(dimension, placement); }

            public Builder dimensionSelector(OreDimensionSelector selector, Consumer<OreDimensionDefinition.Builder> placement) {
                return place(selector, placement);
            }

            private Builder place(Object where, Consumer<OreDimensionDefinition.Builder> placement) {
                placement.accept(new OreDimensionDefinition.Builder(ore.placements.computeIfAbsent(where, key -> new LinkedHashMap<>())));
                return this;
            }

            public OreDefinition build() { return ore; }
        }
    }

    public static final class OreDimensionDefinition {
        public record Builder(Map<String, List<Object>> values) implements Recorder<Builder> {
            public Builder yRange(int minY, int maxY) { return record("yRange", minY, maxY); }

            public Builder attempts(double attempts) { return record("attempts", attempts); }

            public Builder quantityRange(int min, int max) { return record("quantityRange", min, max); }

            public Builder quantity(int quantity) { return record("quantity", quantity); }

            public Builder pattern(OrePattern pattern) { return record("pattern", pattern); }

            public Builder pattern(ResourceLocation pattern, JsonObject parameters) { return record("pattern", pattern, parameters); }

            public Builder heightDistribution(OreHeightDistribution distribution) { return record("heightDistribution", distribution); }

            public Builder placementChannel(ResourceLocation channel) { return record("placementChannel", channel); }

            public Builder spread(int horizontal, int vertical) { return record("spread", horizontal, vertical); }

            public Builder nodeSize(int nodeSize) { return record("nodeSize", nodeSize); }

            public Builder hostBlock(ResourceLocation block) { return record("hostBlock", block); }

            public Builder hostFamily(GeologyFamily family) { return record("hostFamily", family); }

            public Builder geomeWeight(ResourceLocation geome, double weight) { return record("geomeWeight", geome, weight); }
        }
    }
}
