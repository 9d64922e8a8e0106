/*
 * Keeps a free-form CompoundTag per entity as a Fabric attachment that starts empty and is saved
 * with the entity. get creates the attachment on demand, while flag reads a boolean without
 * creating one. readPrevious, run after entity load, imports a tag saved under a separate key.
 */
package bravonix.avarune.platform;

import bravonix.avarune.Avarune;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.ValueInput;

public final class EntityData {
    private static final AttachmentType<CompoundTag> DATA = AttachmentRegistry.create(Avarune.id("entity_data"),
            builder -> builder.initializer(CompoundTag::new).persistent(CompoundTag.CODEC));

    /**
     * The empty body exists so that calling it loads the class, which creates and registers DATA.
     */
    public static void initialize() {
    }

    /**
     * Attaches an empty tag if none exists; callers change the returned tag in place.
     */
    public static CompoundTag get(Entity entity) {
        return entity.getAttachedOrCreate(DATA);
    }

    /**
     * A missing attachment and a missing key both give false.
     */
    public static boolean flag(Entity entity, String key) {
        CompoundTag data = entity.getAttached(DATA);
        return data != null && data.getBooleanOr(key, false);
    }

    // Carries over data saved under the "NeoForgeData" key when no attachment exists yet.
    public static void readPrevious(Entity entity, ValueInput input) {
        input.read("NeoForgeData", CompoundTag.CODEC).ifPresent(previous -> {
            // Empty tags are skipped and an existing attachment is never replaced; copy keeps the
            // attached tag apart from the one just read.
            if (!previous.isEmpty() && !entity.hasAttached(DATA)) entity.setAttached(DATA, previous.copy());
        });
    }

    private EntityData() {
    }
}
