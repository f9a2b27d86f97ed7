// Stand-in for Mojang's Brigadier (not served by any registry here): the command tree with parse, execute and completion.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Brigadier keeps every argument child that parses and follows redirects; this stub takes an
     * exact literal, else the first argument that parses, and keeps only the first error.
     */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandSyntaxException error = null;
        CommandNode<S> node = root;
        while (node == root || reader.canRead()) {
            int end = reader.getCursor(), start = node == root ? 0 : end + 1; // after the space
            String word = input.substring(start).split(" ", -1)[0];
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) { // an exact literal wins
                if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source)) {
                    next = child;
                    reader.setCursor(start + word.length());
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null || !(child instanceof ArgumentCommandNode<S, ?> arg) || !child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    Object value = arg.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected a space at position " + reader.getCursor());
                    }
                    args.put(arg.getName(), value);
                    next = arg;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) {
                reader.setCursor(end);
                break;
            }
            error = null;
            node = next;
        }
        return new ParseResults<>(new CommandContext<>(source, args), node, reader, error);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Unlike Brigadier, this runs only the last node's command, with no redirects or forks, and
     * throws one plain-message exception type.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader;
        if (reader.canRead() && parse.error != null) throw parse.error;
        if (reader.canRead() || parse.node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command at position " + reader.getCursor() + ": "
                    + reader.getString().substring(0, reader.getCursor()) + "<--[HERE]");
        }
        return parse.node.getCommand().run(parse.context);
    }

    // Completes the word after the last space from the children of the node that the text before it reaches.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader.getString();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, Math.max(0, start - 1)), parse.context.getSource());
        String partial = input.substring(start).toLowerCase(Locale.ROOT);
        Set<String> found = new TreeSet<>();
        for (CommandNode<S> child : before.reader.canRead() ? List.<CommandNode<S>>of() : before.node.getChildren()) {
            if (!child.canUse(before.context.getSource())) continue;
            List<Suggestion> list = List.of(new Suggestion(child.getName()));
            if (child instanceof ArgumentCommandNode<S, ?> arg) {
                if (arg.getCustomSuggestions() == null) continue;
                try {
                    list = arg.getCustomSuggestions().getSuggestions(before.context, new SuggestionsBuilder(input, start))
                            .join().getList();
                } catch (CommandSyntaxException e) {
                    continue; // a failing provider adds nothing
                }
            }
            for (Suggestion s : list) {
                // Brigadier passes a provider's suggestions through unfiltered; this stub keeps
                // only those starting with the typed word, ignoring case.
                if (s.getText().toLowerCase(Locale.ROOT).startsWith(partial)) found.add(s.getText());
            }
        }
        List<Suggestion> result = new ArrayList<>();
        for (String text : found) result.add(new Suggestion(text));
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
