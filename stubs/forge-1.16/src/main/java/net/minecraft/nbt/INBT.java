// Stand-in for Minecraft 1.16.5: an NBT tag, in the game's binary layout and text form.
package net.minecraft.nbt;

import java.io.*;

public interface INBT {
    byte getId();

    void write(DataOutput out) throws IOException;

    INBT func_74737_b();

    static INBT read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new ByteNBT(in.readByte());
            case 3 -> new IntNBT(in.readInt());
            case 8 -> new StringNBT(in.readUTF());
            case 9 -> ListNBT.read(in);
            case 10 -> CompoundNBT.read(in);
            default -> throw new IOException("Unsupported NBT tag type " + id);
        };
    }
}
