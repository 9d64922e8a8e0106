// Stand-in for Minecraft type net.minecraft.world.BossEvent: a boss bar (only the real game's client shows it).
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {}

    public void setName(Component name) {}
    public void setProgress(float progress) {}
    public void setColor(BossBarColor color) {}
    public enum BossBarColor { BLUE, RED, GREEN, YELLOW, PURPLE }
    public enum BossBarOverlay { PROGRESS }
}
