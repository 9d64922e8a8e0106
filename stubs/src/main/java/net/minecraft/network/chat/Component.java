// Stand-in for Minecraft type net.minecraft.network.chat.Component: styled, possibly translated text.
package net.minecraft.network.chat;

import java.util.Arrays;

public interface Component extends FormattedText {
    ComponentContents getContents();
    Style getStyle();
    default String getString() { return getContents().text(); }
    static MutableComponent literal(String text) { return MutableComponent.create(new ComponentContents.Literal(text)); }
    static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new ComponentContents.Translatable(key, Arrays.asList(args.clone()))); }
    static MutableComponent empty() { return literal(""); }
}
