// Stand-in for Minecraft 1.16.5: the sounds of a block.
package net.minecraft.block;

public record SoundType(String name) {
    public static final SoundType field_185851_d = new SoundType("stone");
    public static final SoundType field_185852_e = new SoundType("metal");
}
