// Stand-in for Minecraft 1.16.5: reads and writes gzip-compressed NBT; both close the given stream.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public class CompressedStreamTools {
    public static CompoundNBT func_244263_a(File file) throws IOException { return func_74796_a(new FileInputStream(file)); }

    public static CompoundNBT func_74796_a(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            // This stub rejects a non-compound root by its type byte, where the game first reads
            // the whole tag.
            if (in.readByte() != 10) {
                throw new IOException("Root tag must be a named compound tag");
            }
            in.readUTF();
            return CompoundNBT.read(in);
        }
    }

    public static void func_74799_a(CompoundNBT compound, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            out.writeByte(10);
            out.writeUTF("");
            compound.write(out);
        }
    }
}
