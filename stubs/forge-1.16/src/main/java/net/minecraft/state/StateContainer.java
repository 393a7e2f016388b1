// Stand-in for Minecraft 1.16.5: collects the properties of a block's or fluid's states.
package net.minecraft.state;

import java.util.*;

public class StateContainer {
    public static class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        public Builder<O, S> func_206894_a(Property<?>... properties) {
            for (Property<?> property : properties) {
                defaults.put(property, property.values.get(0));
            }
            return this;
        }

        public Map<Property<?>, Comparable<?>> defaults() { return defaults; }
    }
}
