// Stand-in for Minecraft 1.16.5: block states as NBT, and running the data fixer on a tag.
package net.minecraft.nbt;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import net.minecraft.block.BlockState;
import net.minecraft.util.datafix.DefaultTypeReferences;

public final class NBTUtil {
    private static final int DATA_VERSION = 2586;

    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74778_a("Name", state.getBlock().getRegistryName().toString());
        if (!state.getValues().isEmpty()) {
            CompoundNBT properties = new CompoundNBT();
            // This stub uses toString, not the property's value name that the game uses; the two
            // agree for integers and booleans.
            state.getValues().forEach((property, value) -> properties.func_74778_a(property.name, value.toString()));
            tag.func_218657_a("Properties", properties);
        }
        return tag;
    }

    public static CompoundNBT func_210821_a(DataFixer fixer, DefaultTypeReferences type, CompoundNBT tag, int version, int newVersion) {
        return (CompoundNBT) fixer.update(type, new Dynamic<INBT>(tag), version, newVersion).getValue();
    }

    public static CompoundNBT func_210822_a(DataFixer fixer, DefaultTypeReferences type, CompoundNBT tag, int version) {
        // The game targets the running version's data version instead.
        return func_210821_a(fixer, type, tag, version, DATA_VERSION);
    }
}
