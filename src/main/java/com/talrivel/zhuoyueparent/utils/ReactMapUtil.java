/*
 * Static helpers that read one typed entry from a React Native ReadableMap. They fall back to a
 * default supplied by the caller when the map is null, the entry is null, or the read throws.
 * Lookup and conversion exceptions are swallowed, so a wrong type or a bad value yields the
 * default instead of an error.
 */
package com.talrivel.zhuoyueparent.utils;

import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nullable;

public class ReactMapUtil {

    public static String getReadableMapString(@Nullable ReadableMap map, String name, String def) {
        if (map == null) {
            return def;
        }
        try {
            // A null entry leaves def unchanged. A read that throws is caught below, which also
            // keeps def.
            String value = map.getString(name);
            if (value != null) {
                def = value;
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static long getReadableMapLong(@Nullable ReadableMap map, String name, long def) {
        if (map == null) {
            return def;
        }
        try {
            if (!map.isNull(name)) {
                // The long is stored in the map as a string: "12345" parses to 12345L. A
                // non-numeric string throws NumberFormatException, and def is kept.
                def = Long.valueOf(map.getString(name));
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static int getReadableMapInt(@Nullable ReadableMap map, String name, Integer def) {
        try {
            if (map == null) {
                return def;
            }
            // An explicit null returns def. Any exception from isNull or getInt is also turned
            // into def by the catch.
            if (map.isNull(name)){
                return def;
            }else{
                return map.getInt(name);
            }

        } catch (Exception e) {
            return def;
        }
    }

    public static boolean getReadableMapBoolean(@Nullable ReadableMap map, String name, boolean def) {
        if (map == null) {
            return def;
        }
        try {
            Boolean value = map.getBoolean(name);
            if (value != null) {
                def = value;
            }
        } catch (Exception e) {
        }
        return def;
    }
}
