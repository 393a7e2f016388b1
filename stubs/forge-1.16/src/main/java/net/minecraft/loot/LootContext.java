// Stand-in for Minecraft 1.16.5: what a loot roll knows: its random and its parameters.
package net.minecraft.loot;

import java.util.*;

public record LootContext(Random random, Map<LootParameter<?>, Object> parameters) {
    @SuppressWarnings("unchecked")
    public <T> T func_216031_c(LootParameter<T> parameter) { return (T) parameters.get(parameter); }

    public Random func_216032_b() { return random; }
}
