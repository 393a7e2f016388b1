// Stand-in for Minecraft 1.16.5: the kind of saved data a fixer upgrades; only chunks are upgraded here.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;

public enum DefaultTypeReferences implements DSL.TypeReference {
    CHUNK
}
