// Stand-in for Minecraft type net.minecraft.commands.Commands: the server's command tree (command parsing needs the real game).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        throw new UnsupportedOperationException("stand-in: running command '" + command + "' needs the real game");
    }
}
