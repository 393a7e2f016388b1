// Stand-in for Minecraft 1.16.5: an entity's bounding box; the code reads its bottom only.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double field_72338_b;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) { this.field_72338_b = Math.min(y1, y2); }
}
