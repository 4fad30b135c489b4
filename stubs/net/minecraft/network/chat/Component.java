// Stand-in for Minecraft's text component: a literal, or a key that resolves through the
// assets/<mod id>/lang/en_us.json files of the mods on the classpath, its arguments formatted into
// the %s places; a key that no file has shows as itself.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class Component {

    private static Map<String, String> language;

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        if (args == null) return text;
        String pattern = language().get(text);
        return pattern == null ? text : String.format(pattern, args);
    }

    /**
     * Only the en_us.json files are read, once per run, and cached, unlike Minecraft, which loads
     * the language the player has chosen and loads it again when that choice or the resources
     * change.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        for (JsonObject mod : FabricLoader.getInstance().getMods()) {
            String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = Component.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
