// Stand-in for Minecraft type net.minecraft.world.entity.item.ItemEntity: a dropped stack that falls, ages and can be destroyed.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age, pickupDelay;
    private float health = 5;
    private UUID target;
    private boolean permanentlyInvulnerable;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityTypes.ITEM, level);
        setPos(x, y, z);
        item = stack;
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setNoPickUpDelay() { pickupDelay = 0; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setTarget(UUID target) { this.target = target; }
    public boolean isPermanentlyInvulnerable() { return permanentlyInvulnerable; }
    public void setPermanentlyInvulnerable(boolean value) { permanentlyInvulnerable = value; }

    @Override
    public void tick() {
        super.tick();
        if (item.isEmpty()) { discard(); return; }
        // The delay and age always count here, while Minecraft freezes a delay of 32767 and an age
        // of -32768 so that items are never picked up or never despawn.
        if (pickupDelay > 0) pickupDelay--;
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        double friction = onGround() ? 0.588 : 0.98;
        setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
        if (++age >= 6000 || getY() < level().getMinY() - 64) discard();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only the permanent flag and removal are checked, where Minecraft also refuses damage
        // that the stack itself resists, such as fire on fireproof items.
        if (permanentlyInvulnerable || isRemoved()) return false;
        if ((health -= amount) <= 0) discard();
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putShort("Health", (short) health);
        output.putShort("Age", (short) age);
        output.putShort("PickupDelay", (short) pickupDelay);
        if (target != null) output.putString("Owner", target.toString());
        if (!item.isEmpty()) output.store("Item", ItemStack.CODEC, item);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        health = input.getShortOr("Health", (short) 5);
        age = input.getShortOr("Age", (short) 0);
        pickupDelay = input.getShortOr("PickupDelay", (short) 0);
        target = input.getString("Owner").map(UUID::fromString).orElse(null);
        item = input.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }
}
