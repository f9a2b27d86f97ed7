// Stand-in for Minecraft 1.20.1's net.minecraft.text.MutableText (intermediary class_5250; not served by any registry here).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** A literal or translatable text with an optional colour and appended siblings. */
public class class_5250 implements class_2561 {
    /**
     * Only %s and %n$s are replaced in this stub, so a %% stays as written, whereas Minecraft
     * turns it into one percent sign.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> lang;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 color;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        color = formatting;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /** Colour of the first part that shows text (own colour, else inherited dflt), as a draw call sees it. */
    int color(int dflt) {
        // One colour stands for the whole text, taken from the first part that has text; Minecraft
        // draws each sibling in the colour of its own style.
        int c = color != null ? color.rgb : dflt;
        if (!content().isEmpty()) return c;
        for (class_2561 s : siblings) {
            if (!s.getString().isEmpty()) return s instanceof class_5250 m ? m.color(c) : c;
        }
        return c;
    }

    private String content() {
        if (key == null) return literal;
        String fmt = lang().getOrDefault(key, key);
        Matcher m = ARG.matcher(fmt);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int i = m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1;
            Object a = i >= 0 && i < args.length ? args[i] : null;
            String s = a == null ? m.group() : a instanceof class_2561 t ? t.getString() : String.valueOf(a);
            m.appendReplacement(sb, Matcher.quoteReplacement(s));
        }
        return m.appendTail(sb).toString();
    }

    /** Every assets/<ns>/lang/en_us.json on the classpath, loaded on first use. */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        Map<String, String> map = new HashMap<>();
        try {
            // Only en_us files are read, and only once per run; Minecraft's language manager
            // follows the selected language and reloads with resource packs.
            Enumeration<URL> roots = class_5250.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                        for (Path f : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader r = Files.newBufferedReader(f)) {
                                read(r, map);
                            }
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection con = (JarURLConnection) url.openConnection();
                    con.setUseCaches(false);
                    try (JarFile jar = con.getJarFile()) {
                        for (JarEntry e : jar.stream().filter(e -> e.getName().matches("assets/[^/]+/lang/en_us\\.json")).toList()) {
                            try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) {
                                read(r, map);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the lang files", e);
        }
        return lang = map;
    }

    private static void read(Reader r, Map<String, String> map) {
        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
    }
}
