// Stand-in for Minecraft type net.minecraft.world.entity.Entity: position, box, movement, removal, save/load and attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.serialization.Codec;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final String ATTACHMENTS = "fabric:attachments";
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    public int tickCount;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot, xRot;
    public boolean horizontalCollision;
    private boolean onGround, silent;
    private RemovalReason removalReason;
    private Component customName;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public void tick() { tickCount++; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public double getEyeY() { return getY() + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public AABB getBoundingBox() { return bb; }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double w = type.getWidth() / 2.0;
        bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void snapTo(Vec3 pos) { setPos(pos); }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    /**
     * Always false in this stub, where Minecraft reads the entity's shared crouching flag.
     */
    public boolean isShiftKeyDown() { return false; }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }

    /**
     * Unlike Minecraft, each axis moves whole or not at all, Y then X then Z, so a blocked axis
     * stops short of the obstacle instead of sliding up to it, with no step-up and no block speed
     * factor.
     */
    public void move(MoverType mover, Vec3 motion) {
        boolean blockedY = !tryMove(0, motion.y, 0), blockedX = !tryMove(motion.x, 0, 0), blockedZ = !tryMove(0, 0, motion.z);
        horizontalCollision = blockedX || blockedZ;
        if (motion.y != 0) onGround = blockedY && motion.y < 0;
        if (blockedX || blockedY || blockedZ)
            deltaMovement = new Vec3(blockedX ? 0 : deltaMovement.x, blockedY ? 0 : deltaMovement.y, blockedZ ? 0 : deltaMovement.z);
        if (onGround && motion.lengthSqr() > 1.0E-7) {
            BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
            BlockState state = level.getBlockState(below);
            state.getBlock().stepOn(level, below, state, this);
        }
    }

    private boolean tryMove(double dx, double dy, double dz) {
        if (dx == 0 && dy == 0 && dz == 0) return true;
        AABB ahead = new AABB(dx > 0 ? bb.maxX : bb.minX + dx, dy > 0 ? bb.maxY : bb.minY + dy, dz > 0 ? bb.maxZ : bb.minZ + dz,
                dx < 0 ? bb.minX : bb.maxX + dx, dy < 0 ? bb.minY : bb.maxY + dy, dz < 0 ? bb.minZ : bb.maxZ + dz);
        if (!level.noCollision(this, bb.move(dx, dy, dz)) && (level.noCollision(this, bb) || !level.noCollision(this, ahead))) return false;
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        return true;
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isSpectator() { return false; }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    /**
     * Empty in this stub, where Minecraft plays the sound to nearby players unless the entity is
     * silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public void setSilent(boolean silent) { this.silent = silent; }
    public void setCustomName(Component name) { customName = name; }
    public Component getName() { return customName != null ? customName : type.getDescription(); }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) { return (A) attachments.computeIfAbsent(type, t -> type.initializer().get()); }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) (value == null ? attachments.remove(type) : attachments.put(type, value)); }

    public boolean hasAttached(AttachmentType<?> type) { return attachments.containsKey(type); }

    /**
     * Writes only these fields, while Minecraft also saves fire, air, fall distance, tags and
     * more, and stores the UUID as an int array rather than a string.
     */
    public void saveWithoutId(ValueOutput output) {
        output.putString("UUID", uuid.toString());
        output.store("Pos", Codec.DOUBLE.listOf(), List.of(getX(), getY(), getZ()));
        output.store("Motion", Codec.DOUBLE.listOf(), List.of(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        output.store("Rotation", Codec.FLOAT.listOf(), List.of(yRot, xRot));
        output.putBoolean("OnGround", onGround);
        output.putBoolean("Silent", silent);
        output.storeNullable("CustomName", ComponentSerialization.CODEC, customName);
        if (attachments.keySet().stream().anyMatch(AttachmentType::isPersistent)) {
            ValueOutput out = output.child(ATTACHMENTS);
            attachments.forEach((type, value) -> { if (type.isPersistent()) store(out, type, value); });
        }
        addAdditionalSaveData(output);
    }

    @SuppressWarnings("unchecked")
    private static <A> void store(ValueOutput out, AttachmentType<A> type, Object value) { out.store(type.identifier().toString(), type.persistenceCodec(), (A) value); }

    /**
     * Accepts only the string UUID written by saveWithoutId, not Minecraft's int-array form.
     */
    public void load(ValueInput input) {
        input.getString("UUID").ifPresent(s -> uuid = UUID.fromString(s));
        input.read("Pos", Codec.DOUBLE.listOf()).filter(l -> l.size() == 3).ifPresent(l -> setPos(l.get(0), l.get(1), l.get(2)));
        input.read("Motion", Codec.DOUBLE.listOf()).filter(l -> l.size() == 3).ifPresent(l -> setDeltaMovement(l.get(0), l.get(1), l.get(2)));
        input.read("Rotation", Codec.FLOAT.listOf()).filter(l -> l.size() == 2).ifPresent(l -> { yRot = l.get(0); xRot = l.get(1); });
        onGround = input.getBooleanOr("OnGround", false);
        silent = input.getBooleanOr("Silent", false);
        customName = input.read("CustomName", ComponentSerialization.CODEC).orElse(null);
        input.read(ATTACHMENTS, CompoundTag.CODEC).ifPresent(tag -> {
            ValueInput in = input.childOrEmpty(ATTACHMENTS);
            for (String key : tag.keySet()) {
                AttachmentType<?> type = AttachmentRegistry.get(Identifier.parse(key));
                if (type != null && type.isPersistent()) in.read(key, type.persistenceCodec()).ifPresent(v -> attachments.put(type, v));
            }
        });
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}

    public enum RemovalReason { KILLED, DISCARDED }
}
