// Stand-in for Minecraft type net.minecraft.network.chat.MutableComponent: the component implementation that can be styled.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private Style style = Style.EMPTY;

    private MutableComponent(ComponentContents contents) { this.contents = contents; }
    public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents); }
    public ComponentContents getContents() { return contents; }
    public Style getStyle() { return style; }
    public boolean equals(Object o) { return o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style); }
    public int hashCode() { return Objects.hash(contents, style); }
    public String toString() { return getString(); }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // Each format replaces the whole style here, so only the last one counts, unlike
        // Minecraft, which merges all the given formats into one style.
        for (ChatFormatting format : formats) style = new Style(format);
        return this;
    }
}
