// Stand-in for Forge 36: NBT tag type ids.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_COMPOUND = 10;
        public static final int TAG_ANY_NUMERIC = 99;
    }
}
