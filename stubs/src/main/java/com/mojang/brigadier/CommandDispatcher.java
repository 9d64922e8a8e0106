// Stand-in for Brigadier type com.mojang.brigadier.CommandDispatcher: command parsing needs the real game.
package com.mojang.brigadier;

import com.mojang.brigadier.suggestion.Suggestions;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    /**
     * Throws here, unlike Brigadier, where parse returns results with any errors.
     */
    public ParseResults<S> parse(String command, S source) { throw new UnsupportedOperationException("stand-in: command parsing needs the real game"); }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) { throw new UnsupportedOperationException("stand-in: command completion needs the real game"); }
}
