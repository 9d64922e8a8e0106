// Stand-in for Brigadier type com.mojang.brigadier.ImmutableStringReader: read-only view of a command reader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    boolean canRead();
}
