// Stand-in for Minecraft type net.minecraft.world.level.block.entity.SignText: the lines written on one face of a sign.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

public final class SignText {
    public static final Codec<SignText> CODEC = ComponentSerialization.CODEC.listOf().fieldOf("messages").codec().xmap(SignText::new, text -> text.messages);
    private final List<Component> messages;

    public SignText() { this(Collections.nCopies(4, Component.empty())); }
    private SignText(List<Component> messages) { this.messages = List.copyOf(messages); }

    /**
     * The filtered flag is ignored; Minecraft also stores filtered lines, colour and glow.
     */
    public List<Component> getMessages(boolean filtered) { return messages; }
}
