// Stand-in for Minecraft 1.16.5: the kinds of saved data the data fixer upgrades.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;

public enum DefaultTypeReferences implements DSL.TypeReference {
    LEVEL, PLAYER, CHUNK;

    public String typeName() { return name().toLowerCase(); }
}
