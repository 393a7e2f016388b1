// Stand-in for Minecraft 1.16.5: an entity, with what the mod reads and the damage and fire it takes.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;

public class Entity {
    public AxisAlignedBB boundingBox;
    public boolean inLava, immuneToFire;
    public DamageSource lastDamageSource;
    public float damageTaken;
    public int fireTicks;

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    public boolean func_180799_ab() { return inLava; }

    public boolean func_230279_az_() { return immuneToFire; }

    public boolean func_70097_a(DamageSource source, float amount) {
        lastDamageSource = source;
        damageTaken += amount;
        return true;
    }

    public void func_70015_d(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
}
