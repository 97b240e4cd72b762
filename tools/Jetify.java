/*
 * Rewrites package and class names inside class files, using a list of from→to pairs, so that
 * every class under a given subpath refers to the new names. main reads the pair list, collects
 * each .class file below the subpath of the classes directory, and passes each file's bytes to
 * rewrite. rewrite copies the constant pool entry by entry and applies every pair to each UTF-8
 * constant. Only files whose bytes changed are written back.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Rewrites support-library names to AndroidX ones in the constant pool of compiled classes (no Jetifier here).
 * Usage: java tools/Jetify.java map.txt classesDir packagePrefix
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        List<String[]> map = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            // Only the first two tokens of a line are used. Pairs are applied in file order, so a
            // later pair sees the text the earlier pairs produced.
            if (!line.isBlank() && !line.startsWith("#")) map.add(line.trim().split("\\s+"));
        }
        Path root = Paths.get(args[1]);
        Path under = root.resolve(args[2]);
        // A missing subpath ends the run without rewriting anything.
        if (!Files.isDirectory(under)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(under)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            byte[] out = rewrite(Files.readAllBytes(file), map);
            // A null result means no constant changed, so the file is not rewritten and keeps its
            // modification time.
            if (out != null) Files.write(file, out);
        }
    }

    /** The class with its UTF-8 constants mapped, or null when nothing changed. */
    static byte[] rewrite(byte[] in, List<String[]> map) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // The magic number and the minor and major versions are copied unchanged.
        out.writeInt(din.readInt());
        out.writeShort(din.readUnsignedShort());
        out.writeShort(din.readUnsignedShort());
        // The count is one more than the number of slots, because pool indices start at 1.
        int count = din.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    byte[] raw = new byte[din.readUnsignedShort()];
                    din.readFully(raw);
                    // ISO-8859-1 maps each byte to one char and back, so the modified-UTF-8 bytes
                    // round-trip exactly. ASCII pairs then match their byte sequences.
                    String text = new String(raw, StandardCharsets.ISO_8859_1);
                    String mapped = text;
                    // Every occurrence is replaced. With the pair android/support/v4/app/Fragment
                    // androidx/fragment/app/Fragment, "Landroid/support/v4/app/Fragment;" becomes
                    // "Landroidx/fragment/app/Fragment;".
                    for (String[] m : map) mapped = mapped.replace(m[0], m[1]);
                    changed |= !mapped.equals(text);
                    byte[] now = mapped.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(now.length);
                    out.write(now);
                    continue;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                case 15: size = 3; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                // A long or double takes two pool slots. A long at index 5 therefore makes the
                // next entry index 7.
                case 5: case 6: size = 8; i++; break;
                // Entries carry no length of their own, so an unknown tag cannot be skipped.
                default: throw new IOException("constant pool tag " + tag);
            }
            byte[] rest = new byte[size];
            din.readFully(rest);
            out.write(rest);
        }
        if (!changed) return null;
        // Access flags, fields, methods and attributes refer to constants by index. They stay
        // valid because no entry was added, removed or reordered.
        din.transferTo(out);
        return bytes.toByteArray();
    }
}
