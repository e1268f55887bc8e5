package com.zenvaria.fairy.config;

import android.content.Context;
import android.util.Log;

import com.zenvaria.fairy.util3.AssetLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class PropertiesConfig implements Config {

    private static final String logTag = "a";

    /* Regex: one or several spaces. */
    private static final String splitRegex = " +";
    private final Context context;
    private final InputStream stream;
    private Properties properties;

    /**
     * The asset files are joined into one stream, each followed by a newline. Without that, a
     * file's last line would merge with the next file's first line.
     */
    public PropertiesConfig(Context context, String... assetFiles) {
        this(context, AssetLoader.openAll(context, Arrays.asList(assetFiles)));
    }

    public PropertiesConfig(Context context, InputStream stream) {
        this.context = context;
        this.stream = stream;
        load();
    }

    private void load() {
        // Only the constructor calls this, so the properties are loaded once.
        if (properties != null) return;

        try {
            properties = new Properties();
            properties.load(stream);
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
            // A read failure escapes the constructor, so no instance is left with a partial load.
            throw new RuntimeException(e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(logTag, e.getMessage());
            }
        }
    }

    /**
     * Get a property as a string. When not found, a warning is logged.
     *
     * @return the property. Returns null when the property is not found or could not be loaded.
     */
    @Override
    public String getString(String name) {
        if (properties == null) return null;
        final String property = properties.getProperty(name);
        if (property == null) {
            Log.e(logTag, name + " not found");
        }
        return property;
    }

    /**
     * Checks if the property with the given name equals 'true'. If not found (or if not 'true'), false is returned.
     */
    @Override
    public boolean getBoolean(String name) {
        final String s = getString(name);
        // Only "true" yields true, in any letter case. For example, "yes" or "1" give false.
        return s != null && Boolean.parseBoolean(s);
    }

    /**
     * Return the string array for the property with the given name.
     * <p>
     * If there are other keys starting with the given key, their values form the array.
     * Otherwise the value of the key itself is split at spaces.
     * </p>
     *
     * @return The array, or null when the property is not found or could not be loaded.
     */
    @Override
    public String[] getStringArray(String name) {
        if (properties == null) return null;
        // Look for multiple indexed values.
        final Set<String> strings = properties.stringPropertyNames();
        final List<String> list = new ArrayList<>();
        for (String key : strings) {
            // This is a prefix match. For name "a", keys "a.1" and "ab" both count, but "a" itself
            // does not. Order follows the key set's iteration and is not sorted.
            if (key.startsWith(name) && !key.equals(name)) {
                list.add(properties.getProperty(key));
            }
        }
        // Any longer matching key takes precedence, and then the plain key's value is ignored.
        if (list.size() != 0) {
            return list.toArray(new String[0]);
        }

        final String value = properties.getProperty(name);
        if (value == null) {
            Log.e(logTag, name + " not found");
            return null;
        }

        // Runs of spaces count as one separator, so "x  y z" gives [x, y, z]. A leading space
        // gives an empty first element.
        return value.split(splitRegex);
    }

}
