// Stand-in for Minecraft 1.16.5: a string tag.
package net.minecraft.nbt;

import java.io.*;

public record StringNBT(String value) implements INBT {
    public byte getId() { return 8; }

    public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    public INBT func_74737_b() { return this; }

    /**
     * Always uses double quotes; Minecraft may use single quotes instead.
     */
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
