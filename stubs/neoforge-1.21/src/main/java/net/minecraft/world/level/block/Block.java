// Stand-in for Minecraft 1.21: a block and the properties it is built from.
package net.minecraft.world.level.block;

public class Block {
    public final Properties properties;

    public Block(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float strength;
        public boolean requiresCorrectTool, hasCollision = true, hasLoot = true;

        public static Properties of() { return new Properties(); }

        public Properties strength(float strength) { this.strength = strength; return this; }

        public Properties requiresCorrectToolForDrops() { requiresCorrectTool = true; return this; }

        /**
         * Minecraft also clears canOcclude here; this stub only drops collision.
         */
        public Properties noCollission() { hasCollision = false; return this; }

        public Properties noLootTable() { hasLoot = false; return this; }
    }
}
