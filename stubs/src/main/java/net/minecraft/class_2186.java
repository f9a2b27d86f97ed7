// Stand-in for Minecraft 1.20.1's EntityArgumentType (intermediary class_2186; not served by any registry here):
// players by name or by the selectors @a, @s, @p and @r.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    public record Selector(String text) {
    }

    public static class_2186 method_9308() { return new class_2186(); }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        // Only a plain name or a bare @a, @s, @p or @r passes. The game also reads bracketed
        // selector options and UUIDs.
        if (text.isEmpty() || (text.startsWith("@") && !List.of("@a", "@s", "@p", "@r").contains(text))) {
            throw new CommandSyntaxException("Invalid player selector '" + text + "'");
        }
        return new Selector(text);
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String text = ctx.getArgument(name, Selector.class).text();
        class_2168 source = ctx.getSource();
        List<class_3222> all = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (text) {
            case "@a" -> found.addAll(all);
            // @p gives the source's own player, where the game picks the player nearest the
            // source's position.
            case "@s", "@p" -> found.add(source.getPlayer());
            case "@r" -> {
                if (!all.isEmpty()) found.add(all.get(source.getPlayer().method_6051().method_43048(all.size())));
            }
            default -> {
                for (class_3222 p : all) if (p.getName().equals(text)) found.add(p);
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
