// Stand-in for Minecraft 1.16.5: a world that can be changed.
package net.minecraft.world;

public interface IWorld extends IWorldReader {}
