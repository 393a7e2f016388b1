// Stand-in for Forge 36: how a fluid looks and behaves.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;

/**
 * Keeps only textures, colour, density, viscosity, temperature, luminosity and fluid; Forge's
 * class also holds rarity, sounds, translation key and a gaseous flag.
 */
public record FluidAttributes(ResourceLocation stillTexture, ResourceLocation flowingTexture, int color, int density,
                              int viscosity, int temperature, int luminosity, Fluid fluid) {
    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) { return new Builder(stillTexture, flowingTexture); }

    public static class Builder {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;
        private int color = 0xFFFFFFFF, density = 1000, viscosity = 1000, temperature = 300, luminosity;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public Builder color(int color) { this.color = color; return this; }

        public Builder density(int density) { this.density = density; return this; }

        public Builder viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Builder temperature(int temperature) { this.temperature = temperature; return this; }

        public Builder luminosity(int luminosity) { this.luminosity = luminosity; return this; }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(stillTexture, flowingTexture, color, density, viscosity, temperature, luminosity, fluid);
        }
    }
}
