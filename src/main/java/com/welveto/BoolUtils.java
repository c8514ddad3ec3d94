/*
 * Reads a map entry as a strict Boolean. A null map, a missing key or any non-Boolean value makes
 * both checks return false.
 */
package com.welveto;

import java.util.Map;

public class BoolUtils {

    public static boolean hasTrueValue(Map      map, String key){
        Object obj = (map != null) ? map.get(key) : null;

        return (obj instanceof Boolean) && ((Boolean) obj);
    }

    public static boolean hasFalseValue(Map      map, String key){
        Object obj = (map != null) ? map.get(key) : null;

        return (obj instanceof Boolean) && (!((Boolean) obj));
    }
}
