// Stand-in for Minecraft type net.minecraft.server.ServerAdvancementManager: the server's advancements (advancements need the real game; none are loaded).
package net.minecraft.server;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    public AdvancementHolder get(Identifier id) { return null; }
}
