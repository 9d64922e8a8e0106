// Stand-in for Minecraft type net.minecraft.world.entity.LightningBolt: a bolt that lives a few ticks (no fire or damage here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) {}

    @Override
    public void tick() {
        super.tick();
        if (tickCount > 2) discard();
    }
}
