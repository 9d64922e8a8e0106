// Stand-in for Minecraft type net.minecraft.commands.CommandSourceStack: who runs a command, and where.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    public CommandSourceStack withLevel(ServerLevel level) { return this; }
}
