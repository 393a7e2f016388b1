// Stand-in for Minecraft 1.16.5: parses a block state in NBT text form, e.g.
// {Name:'minecraft:stone',Properties:{level:'3'}}, into a Dynamic.
package net.minecraft.util.datafix.fixes;

import com.mojang.serialization.Dynamic;

import java.util.regex.*;

import net.minecraft.nbt.*;

public class BlockStateFlatteningMap {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|[{}:,]|[^{}:,\"\\s]+");

    public static Dynamic<?> func_210048_b(String text) {
        Matcher tokens = TOKEN.matcher(text.replace('\'', '"'));
        tokens.find();
        return new Dynamic<>(read(tokens));
    }

    /** Reads the value at the current token, a compound or a string, leaving the matcher on its last token. */
    private static INBT read(Matcher tokens) {
        if (!tokens.group().equals("{")) {
            return new StringNBT(tokens.group(1) != null ? tokens.group(1) : tokens.group());
        }
        CompoundNBT compound = new CompoundNBT();
        while (tokens.find() && !tokens.group().equals("}")) {
            if (!tokens.group().equals(",")) {
                String key = tokens.group(1) != null ? tokens.group(1) : tokens.group();
                tokens.find();
                tokens.find();
                compound.func_218657_a(key, read(tokens));
            }
        }
        return compound;
    }
}
