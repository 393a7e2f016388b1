// Stand-in for Forge 36: the kind of tool that harvests a block.
package net.minecraftforge.common;

public record ToolType(String name) { public static final ToolType PICKAXE = new ToolType("pickaxe"); }
