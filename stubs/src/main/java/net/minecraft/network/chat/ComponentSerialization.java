// Stand-in for Minecraft type net.minecraft.network.chat.ComponentSerialization: the codec of text components.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.ChatFormatting;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) { return DataResult.success(encode(ops, input, true)); }

        public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            var text = ops.getStringValue(input);
            // Keys other than translate, with, text and color, such as extra siblings or bold, are
            // dropped in this stub, whereas Minecraft's codec reads them.
            return text.isSuccess() ? text.map(Component::literal) : ops.getMap(input).flatMap(map -> {
                MutableComponent component;
                if (map.containsKey("translate")) {
                    List<Object> args = new ArrayList<>();
                    for (T arg : map.containsKey("with") ? ops.getStream(map.get("with")).getOrThrow().toList() : List.<T>of()) {
                        var s = ops.getStringValue(arg);
                        var n = ops.getNumberValue(arg);
                        args.add(s.isSuccess() ? s.getOrThrow() : n.isSuccess() ? number(n.getOrThrow()) : parse(ops, arg).getOrThrow());
                    }
                    component = Component.translatable(ops.getStringValue(map.get("translate")).getOrThrow(), args.toArray());
                } else if (map.containsKey("text")) component = Component.literal(ops.getStringValue(map.get("text")).getOrThrow());
                else return DataResult.error(() -> "Not a text component: " + input);
                // Only color names are matched, and an unknown name just leaves the style without
                // a color here; Minecraft's codec also reads "#RRGGBB" hex colors.
                var color = map.containsKey("color") ? ops.getStringValue(map.get("color")).result() : java.util.Optional.<String>empty();
                return DataResult.success(component.setStyle(new Style(color.flatMap(c -> java.util.Arrays.stream(ChatFormatting.values())
                        .filter(f -> f.name().equalsIgnoreCase(c)).findFirst()).orElse(null))));
            });
        }
    };

    private ComponentSerialization() {}

    private static <T> T encode(DynamicOps<T> ops, Component input, boolean plain) {
        if (input.getContents() instanceof ComponentContents.Literal(String text) && input.getStyle().equals(Style.EMPTY) && plain) return ops.createString(text);
        Map<String, T> map = new LinkedHashMap<>();
        if (input.getContents() instanceof ComponentContents.Translatable(String key, List<Object> args)) {
            map.put("translate", ops.createString(key));
            List<T> with = new ArrayList<>();
            for (Object arg : args) with.add(switch (arg) {
                case Component c -> encode(ops, c, false);
                case Number n -> ops.createNumeric(n);
                case null, default -> ops.createString(String.valueOf(arg));
            });
            if (!with.isEmpty()) map.put("with", ops.createList(with.stream()));
        } else map.put("text", ops.createString(input.getContents().text()));
        if (input.getStyle().color() != null) map.put("color", ops.createString(input.getStyle().color().name().toLowerCase(Locale.ROOT)));
        return ops.createMap(map);
    }

    private static Number number(Number n) {
        double d = n.doubleValue();
        return d != Math.rint(d) ? (Number) d : n.longValue() == n.intValue() ? (Number) n.intValue() : (Number) n.longValue();
    }
}
