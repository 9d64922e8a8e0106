// Stand-in for DataFixerUpper type com.mojang.serialization.JsonOps: DynamicOps over Gson JsonElements.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class JsonOps implements DynamicOps<JsonElement> {
    /**
     * This stub offers only the plain instance; DataFixerUpper's JsonOps also has a COMPRESSED
     * one.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
    public JsonElement createString(String value) { return new JsonPrimitive(value); }

    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    public JsonElement createMap(Map<String, JsonElement> map) {
        JsonObject object = new JsonObject();
        map.forEach(object::add);
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success((byte) (p.getAsBoolean() ? 1 : 0));
        return DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        return input instanceof JsonObject o ? DataResult.success(new LinkedHashMap<>(o.asMap())) : DataResult.error(() -> "Not a map: " + input);
    }
}
