// Stand-in for Minecraft 1.16.5: parses a block state in NBT text form, e.g.
// {Name:'minecraft:stone',Properties:{level:'3'}}, into a Dynamic.
package net.minecraft.util.datafix.fixes;

import com.mojang.serialization.Dynamic;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.StringNBT;

public class BlockStateFlatteningMap {
    public static Dynamic<?> func_210048_b(String text) { return new Dynamic<>(new Parser(text.replace('\'', '"')).value()); }

    private static final class Parser {
        private final String text;
        private int index;

        Parser(String text) { this.text = text; }

        INBT value() {
            if (next() != '{') {
                index--;
                return new StringNBT(token());
            }
            CompoundNBT compound = new CompoundNBT();
            if (next() == '}') {
                return compound;
            }
            index--;
            do {
                String key = token();
                next();
                compound.func_218657_a(key, value());
            } while (next() == ',');
            return compound;
        }

        private char next() {
            while (Character.isWhitespace(text.charAt(index))) { index++; }
            return text.charAt(index++);
        }

        private String token() {
            if (next() == '"') {
                int end = text.indexOf('"', index);
                String token = text.substring(index, end);
                index = end + 1;
                return token;
            }
            int start = --index;
            while (",:}]".indexOf(text.charAt(index)) < 0) {
                index++;
            }
            return text.substring(start, index).trim();
        }
    }
}
