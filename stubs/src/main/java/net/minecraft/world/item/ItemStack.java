// Stand-in for Minecraft type net.minecraft.world.item.ItemStack: an item, a count and a component patch over the item's defaults.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    private static final Object REMOVED = new Object();
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final Codec<Map<DataComponentType<?>, Object>> COMPONENTS_CODEC = Codec.dispatchedMap(
            BuiltInRegistries.DATA_COMPONENT_TYPE.byNameCodec(), type -> (Codec) type.codec());
    /**
     * Minecraft's codec accepts counts of 1 to 99 and rejects air; this one takes any integer and
     * any registered item.
     */
    public static final MapCodec<ItemStack> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            COMPONENTS_CODEC.optionalFieldOf("components", Map.of()).forGetter(ItemStack::savedPatch)
    ).apply(i, ItemStack::new));
    public static final Codec<ItemStack> CODEC = MAP_CODEC.codec();
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item == null ? null : item.asItem(), count, Map.of()); }

    ItemStack(Item item, int count, Map<DataComponentType<?>, Object> patch) {
        this.item = item;
        this.count = count;
        patch.forEach(this::putPatch);
    }

    Map<DataComponentType<?>, Object> patch() { return Map.copyOf(patch); }

    private Map<DataComponentType<?>, Object> savedPatch() {
        Map<DataComponentType<?>, Object> saved = new LinkedHashMap<>(patch);
        saved.entrySet().removeIf(e -> e.getValue() == REMOVED || e.getKey().codec() == null);
        return saved;
    }

    private void putPatch(DataComponentType<?> type, Object value) {
        Object base = item == null ? null : item.components.get(type);
        Object stored = value == null ? (base == null ? null : REMOVED) : Objects.equals(value, base) ? null : value;
        if (stored == null) patch.remove(type); else patch.put(type, stored);
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void limitSize(int max) { if (!isEmpty() && count > max) count = max; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count, patch); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        // An empty stack, including one whose count has dropped to zero, reads every component as
        // null here, and set and remove leave it unchanged; Minecraft still reads and writes the
        // components of such a stack.
        if (isEmpty()) return null;
        Object value = patch.containsKey(type) ? patch.get(type) : item.components.get(type);
        return value == REMOVED ? null : (T) value;
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (!isEmpty()) putPatch(type, value);
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (!isEmpty()) putPatch(type, null);
        return old;
    }

    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> change) {
        return set(type, change.apply(getOrDefault(type, fallback)));
    }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }
    /**
     * Minecraft also needs a damage value and no unbreakable component; this stub looks only at a
     * maximum damage above zero.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    /**
     * Unlike Minecraft, damage is not reduced by Unbreaking or skipped for unbreakable items, and
     * breaking plays no sound or break event; the stack only shrinks by one.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (!isDamageableItem() || amount <= 0 || entity instanceof Player player && player.getAbilities().instabuild) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) shrink(1);
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !(isDamageableItem() && getDamageValue() > 0); }
    public Component getCustomName() { return get(DataComponents.CUSTOM_NAME); }

    public Component getHoverName() {
        Component custom = getCustomName();
        return custom != null ? custom : getItem().getName(this);
    }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
        return true;
    }

    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments now = getEnchantments();
        set(DataComponents.ENCHANTMENTS, now.withLevel(enchantment, Math.max(level, now.getLevel(enchantment))));
    }

    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    /**
     * Minecraft first checks adventure-mode placement rules and counts the use statistic; this
     * stub passes straight to the item.
     */
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public void inventoryTick(Level level, Entity owner, EquipmentSlot slot) {
        if (!isEmpty() && level instanceof ServerLevel server) getItem().inventoryTick(this, server, owner, slot);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
