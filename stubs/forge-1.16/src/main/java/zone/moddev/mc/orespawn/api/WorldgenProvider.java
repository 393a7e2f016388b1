// Stand-in for the orespawn API: a mod's ores; the builders record every value they are handed,
// by builder method, in the order given, so that what a mod declared can be read back.
package zone.moddev.mc.orespawn.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.util.ResourceLocation;

public final class WorldgenProvider {
    public final String id;
    public final int version;
    public final List<OreDefinition> ores;

    private WorldgenProvider(String id, int version, List<OreDefinition> ores) {
        this.id = id;
        this.version = version;
        this.ores = ores;
    }

    public static Builder builder(String id, int version) {
        return new Builder(id, version);
    }

    /** Records each call: a single value as itself, several as a list. */
    abstract static class Recorder<B> {
        final Map<String, List<Object>> values = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        B record(String method, Object... arguments) {
            values.computeIfAbsent(method, key -> new ArrayList<>()).add(arguments.length == 1 ? arguments[0] : List.of(arguments));
            return (B) this;
        }
    }

    public static final class Builder {
        private final String id;
        private final int version;
        private final List<OreDefinition> ores = new ArrayList<>();

        private Builder(String id, int version) {
            this.id = id;
            this.version = version;
        }

        public Builder ore(OreDefinition ore) {
            ores.add(ore);
            return this;
        }

        public WorldgenProvider build() {
            return new WorldgenProvider(id, version, List.copyOf(ores));
        }
    }

    /** An ore: its values, and the placement per dimension id or dimension selector. */
    public record OreDefinition(ResourceLocation id, ResourceLocation block, Map<String, List<Object>> values,
                                Map<Object, Map<String, List<Object>>> placements) {
        public static Builder builder(ResourceLocation id, ResourceLocation block) {
            return new Builder(id, block);
        }

        public static final class Builder extends Recorder<Builder> {
            private final ResourceLocation id;
            private final ResourceLocation block;
            private final Map<Object, Map<String, List<Object>>> placements = new LinkedHashMap<>();

            private Builder(ResourceLocation id, ResourceLocation block) {
                this.id = id;
                this.block = block;
            }

            public Builder material(ResourceLocation material) {
                return record("material", material);
            }

            public Builder nativeGeneration(boolean nativeGeneration) {
                return record("nativeGeneration", nativeGeneration);
            }

            public Builder retrogen(boolean retrogen) {
                return record("retrogen", retrogen);
            }

            public Builder output(ResourceLocation block, double weight) {
                return record("output", block, weight);
            }

            public Builder dimension(ResourceLocation dimension, Consumer<OreDimensionDefinition.Builder> placement) {
                return place(dimension, placement);
            }

            public Builder dimensionSelector(OreDimensionSelector selector, Consumer<OreDimensionDefinition.Builder> placement) {
                return place(selector, placement);
            }

            private Builder place(Object where, Consumer<OreDimensionDefinition.Builder> placement) {
                OreDimensionDefinition.Builder builder = new OreDimensionDefinition.Builder();
                placement.accept(builder);
                placements.put(where, builder.values);
                return this;
            }

            public OreDefinition build() {
                return new OreDefinition(id, block, values, placements);
            }
        }
    }

    public static final class OreDimensionDefinition {
        public static final class Builder extends Recorder<Builder> {
            public Builder yRange(int minY, int maxY) {
                return record("yRange", minY, maxY);
            }

            public Builder attempts(double attempts) {
                return record("attempts", attempts);
            }

            public Builder quantityRange(int min, int max) {
                return record("quantityRange", min, max);
            }

            public Builder pattern(OrePattern pattern) {
                return record("pattern", pattern);
            }

            public Builder pattern(ResourceLocation pattern, JsonObject parameters) {
                return record("pattern", pattern, parameters);
            }

            public Builder heightDistribution(OreHeightDistribution distribution) {
                return record("heightDistribution", distribution);
            }

            public Builder placementChannel(ResourceLocation channel) {
                return record("placementChannel", channel);
            }

            public Builder spread(int horizontal, int vertical) {
                return record("spread", horizontal, vertical);
            }

            public Builder nodeSize(int nodeSize) {
                return record("nodeSize", nodeSize);
            }

            public Builder hostBlock(ResourceLocation block) {
                return record("hostBlock", block);
            }

            public Builder hostFamily(GeologyFamily family) {
                return record("hostFamily", family);
            }
        }
    }
}
