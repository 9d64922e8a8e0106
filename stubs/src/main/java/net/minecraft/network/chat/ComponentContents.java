// Stand-in for Minecraft type net.minecraft.network.chat.ComponentContents: what a component says (literal text or a language key with arguments).
package net.minecraft.network.chat;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;

public interface ComponentContents {
    String text();

    record Literal(String text) implements ComponentContents {}

    record Translatable(String key, List<Object> args) implements ComponentContents {
        private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?s|%%");

        public String text() {
            String pattern = Language.getInstance().getOrDefault(key);
            StringBuilder out = new StringBuilder();
            Matcher m = FORMAT.matcher(pattern);
            int last = 0, next = 0;
            while (m.find()) {
                out.append(pattern, last, m.start());
                last = m.end();
                int index = m.group().equals("%%") ? -2 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An out-of-range argument index keeps its placeholder text while the rest still
                // formats; vanilla instead shows the whole pattern unformatted.
                Object arg = index >= 0 && index < args.size() ? args.get(index) : null;
                out.append(index == -2 ? "%" : arg == null ? m.group() : arg instanceof FormattedText t ? t.getString() : arg.toString());
            }
            return out.append(pattern.substring(last)).toString();
        }
    }
}
