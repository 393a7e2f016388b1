// Stand-in for NeoForge 21: the physical values of a fluid.
package net.neoforged.neoforge.fluids;

public class FluidType {
    /**
     * NeoForge copies these values into fields of the type behind getters; this stub keeps the
     * Properties object itself.
     */
    public final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    public static final class Properties {
        public int density = 1000, viscosity = 1000, temperature = 300, lightLevel;

        public static Properties create() { return new Properties(); }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties temperature(int temperature) { this.temperature = temperature; return this; }

        public Properties lightLevel(int lightLevel) { this.lightLevel = lightLevel; return this; }
    }
}
