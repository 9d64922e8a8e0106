// Stand-in for Minecraft type net.minecraft.world.entity.ai.navigation.PathNavigation: records where a mob wants to go.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    public boolean moveTo(Entity target, double speed) { return moveTo(createPath(target, 0), speed); }
    public boolean moveTo(Path path, double speed) { this.path = path; speedModifier = speed; return path != null; }
    public void stop() { path = null; }

    public void tick() {
        if (path == null) return;
        Vec3 to = Vec3.atBottomCenterOf(path.getTarget()).subtract(mob.position()).multiply(1, 0, 1);
        if (to.lengthSqr() < 0.25) { stop(); return; }
        double speed = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        mob.setDeltaMovement(mob.getDeltaMovement().add(to.normalize().scale(speed * speed)));
    }

    public Path createPath(Entity target, int accuracy) { return createPath(target.blockPosition(), accuracy); }

    /**
     * Checks only a straight line, sampled four times per block, for solid blocks at foot or head
     * height, and never routes around them as Minecraft's pathfinder does.
     */
    public Path createPath(BlockPos target, int accuracy) {
        Vec3 from = mob.position(), to = Vec3.atBottomCenterOf(target);
        if (mob.getAttribute(Attributes.FOLLOW_RANGE) != null && from.distanceTo(to) > mob.getAttributeValue(Attributes.FOLLOW_RANGE)) return null;
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        for (int i = 1; i <= steps; i++) {
            BlockPos at = BlockPos.containing(from.lerp(to, i / (double) steps).add(0, 0.5, 0));
            if (level.getBlockState(at).isSolid() || level.getBlockState(at.above()).isSolid()) return new Path(target, false);
        }
        return new Path(target, true);
    }
}
