// Stand-in for Minecraft type net.minecraft.world.entity.player.Player: inventory, abilities, levels, cooldowns and menus.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Player extends LivingEntity implements ContainerUser {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel, totalExperience;
    public float experienceProgress;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityTypes.PLAYER, level);
        setUUID(uuid);
        this.name = name;
        inventoryMenu = new InventoryMenu(inventory, true, this);
        containerMenu = inventoryMenu;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.LUCK);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public float getLuck() { return (float) getAttributeValue(Attributes.LUCK); }
    public boolean isCreative() { return abilities.instabuild; }
    /**
     * Fixed at the standing height, where Minecraft lowers it for crouching, swimming and sleeping
     * poses.
     */
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public Component getName() { return Component.literal(name); }
    public void onUpdateAbilities() {}

    @Override public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return super.isInvulnerableTo(level, source) || abilities.invulnerable; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        int index = inventory.slotOf(slot);
        return index < 0 ? super.getItemBySlot(slot) : inventory.getItem(index);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        int index = inventory.slotOf(slot);
        if (index < 0) super.setItemSlot(slot, stack);
        else inventory.setItem(index, stack);
    }

    public void displayClientMessage(Component message, boolean overlay) {}
    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
    public void sendOverlayMessage(Component message) { displayClientMessage(message, true); }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }

    public void closeContainer() {
        if (containerMenu != inventoryMenu) containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public void attack(Entity target) {
        // A plain ATTACK_DAMAGE hit, with no critical, sweep, enchantment or cooldown scaling as
        // in Minecraft's player attack.
        if (level() instanceof ServerLevel server) target.hurtServer(server, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /**
     * includeThrowerName is ignored and the stack gets only ItemEntity's small random push, where
     * Minecraft records the player as thrower when asked and throws along the look direction.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || !(level() instanceof ServerLevel server)) return null;
        ItemEntity item = new ItemEntity(server, getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        server.addFreshEntity(item);
        return item;
    }

    @Override protected void dropEquipment(ServerLevel level) { inventory.dropAll(); }

    @Override
    public void aiStep() {
        // Never calls the LivingEntity step, so this player gets no movement from it, unlike
        // Minecraft, whose player step runs it and picks up nearby items.
        inventory.tick();
        cooldowns.tick();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.store("Inventory", ItemStackWithSlot.CODEC.listOf(), IntStream.range(0, inventory.getContainerSize())
                .filter(i -> !inventory.getItem(i).isEmpty()).mapToObj(i -> new ItemStackWithSlot(i, inventory.getItem(i))).toList());
        output.putInt("SelectedItemSlot", inventory.getSelectedSlot());
        output.putInt("XpLevel", experienceLevel);
        output.putInt("XpTotal", totalExperience);
        output.putFloat("XpP", experienceProgress);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        inventory.clearContent();
        for (ItemStackWithSlot saved : input.read("Inventory", ItemStackWithSlot.CODEC.listOf()).orElse(List.of()))
            if (saved.isValidInContainer(inventory.getContainerSize())) inventory.setItem(saved.slot(), saved.stack());
        inventory.setSelectedSlot(input.getIntOr("SelectedItemSlot", 0));
        experienceLevel = input.getIntOr("XpLevel", 0);
        totalExperience = input.getIntOr("XpTotal", 0);
        experienceProgress = input.getFloatOr("XpP", 0);
    }
}
