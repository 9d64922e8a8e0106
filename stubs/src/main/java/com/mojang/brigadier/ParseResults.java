// Stand-in for Brigadier type com.mojang.brigadier.ParseResults: the outcome of a command parse (never produced here).
package com.mojang.brigadier;

import java.util.Map;

public interface ParseResults<S> {
    ImmutableStringReader getReader();
    Map<Object, Exception> getExceptions();
}
