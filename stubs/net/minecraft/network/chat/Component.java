// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String key;

    Component(String key) { this.key = key; }

    public static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
    public static MutableComponent m_237119_() { return new MutableComponent(""); }

    public String getString() {
        String[] parts = key.split("\\.");
        // Searches only the lang file named by the key's second dot-separated part; Minecraft
        // searches all loaded translations.
        return parts.length < 2 ? key : LANGUAGES.computeIfAbsent(parts[1], Component::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
    }
}
