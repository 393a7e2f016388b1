// Stand-in for Minecraft 1.16.5: a block entity; none of the mod's blocks has one.
package net.minecraft.tileentity;

public class TileEntity {}
