// Stand-in for Minecraft 1.16.5: the material of a block.
package net.minecraft.block.material;

public record Material(String name) {
    public static final Material field_151573_f = new Material("iron");
    public static final Material field_151576_e = new Material("rock");
    public static final Material field_151587_i = new Material("lava");
}
