// Stand-in for Minecraft 1.16.5: the base of blocks and the properties a block is built from.
package net.minecraft.block;

import java.util.function.ToIntFunction;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    public final Properties properties;

    protected AbstractBlock(Properties properties) { this.properties = properties; }

    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {}

    public static class Properties {
        public final Material material;
        public SoundType sound = SoundType.field_185851_d;
        public float hardness, resistance;
        public boolean blocksMovement = true, noDrops, requiresTool;
        public ToIntFunction<BlockState> lightLevel = state -> 0;

        /**
         * The game's create also takes the map colour from the material, but this stub keeps only
         * the material.
         */
        private Properties(Material material) { this.material = material; }

        public static Properties func_200945_a(Material material) { return new Properties(material); }

        /**
         * This stub clears only blocksMovement, while the game also marks the block as not solid.
         */
        public Properties func_200942_a() { blocksMovement = false; return this; }

        public Properties func_208770_d() { noDrops = true; return this; }

        public Properties func_235861_h_() { requiresTool = true; return this; }

        public Properties func_200943_b(float hardnessAndResistance) { return func_200948_a(hardnessAndResistance, hardnessAndResistance); }

        public Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties func_200947_a(SoundType sound) { this.sound = sound; return this; }

        public Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) { this.lightLevel = lightLevel; return this; }
    }
}
