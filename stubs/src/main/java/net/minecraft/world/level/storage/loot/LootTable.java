// Stand-in for Minecraft type net.minecraft.world.level.storage.loot.LootTable: weighted pools that roll item stacks (constant/uniform rolls, weighted item entries, set_count).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

/**
 * Rolls raw JSON. Each pool makes its rolls count of picks, or one pick when rolls is absent. An
 * entry's weight is its weight plus quality times luck, floored and kept at least zero: weight 10,
 * quality -3 and luck 2 give 4. Only minecraft:item entries yield stacks. set_count applies from
 * the entry, then the pool, then the table, and stacks are split to their max size. Conditions,
 * bonus_rolls, other entry types and other functions are ignored, unlike the game.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    public static final Codec<ResourceKey<LootTable>> KEY_CODEC = ResourceKey.codec(Registries.LOOT_TABLE);
    private final JsonObject json;

    private LootTable(JsonObject json) { this.json = json; }

    public static LootTable fromJson(JsonObject json) { return new LootTable(json); }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) { return getRandomItems(params, params.getLevel().getRandom()); }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) { return getRandomItems(params, RandomSource.create(seed)); }

    private ObjectArrayList<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (JsonObject pool : list(json, "pools")) {
            int rolls = pool.has("rolls") ? number(pool.get("rolls"), random) : 1;
            for (int roll = 0; roll < rolls; roll++) {
                JsonObject entry = pick(list(pool, "entries"), params.getLuck(), random);
                if (entry == null || !id(entry, "type").equals("minecraft:item")) continue;
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
                for (JsonObject owner : List.of(entry, pool, json))
                    for (JsonObject function : list(owner, "functions"))
                        if (id(function, "function").equals("minecraft:set_count")) {
                            int count = number(function.get("count"), random);
                            stack.setCount(function.has("add") && function.get("add").getAsBoolean() ? stack.getCount() + count : count);
                        }
                while (!stack.isEmpty()) out.add(stack.split(stack.getMaxStackSize()));
            }
        }
        return out;
    }

    private static List<JsonObject> list(JsonObject json, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (json.has(name)) json.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject pick(List<JsonObject> entries, float luck, RandomSource random) {
        int[] weights = new int[entries.size()];
        int total = 0;
        for (int i = 0; i < weights.length; i++) {
            JsonObject e = entries.get(i);
            total += weights[i] = Math.max((int) Math.floor((e.has("weight") ? e.get("weight").getAsInt() : 1) + (e.has("quality") ? e.get("quality").getAsInt() : 0) * luck), 0);
        }
        if (total == 0) return null;
        int chosen = random.nextInt(total);
        for (int i = 0; i < weights.length; i++) if ((chosen -= weights[i]) < 0) return entries.get(i);
        return null;
    }

    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return (int) Math.floor(value.getAsFloat());
        JsonObject o = value.getAsJsonObject();
        if (o.has("value")) return (int) Math.floor(o.get("value").getAsFloat());
        int min = (int) Math.floor(o.get("min").getAsFloat()), max = (int) Math.floor(o.get("max").getAsFloat());
        return min >= max ? min : min + random.nextInt(max - min + 1);
    }

    private static String id(JsonObject json, String field) {
        String type = json.has(field) ? json.get(field).getAsString() : "";
        return type.contains(":") ? type : "minecraft:" + type;
    }
}
