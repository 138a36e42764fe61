package com.meltavan.qianzhang.util;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Entities to maps.
 */
public class MapAndObjectUtil {

    /**
     * 实体类的每个字段名对应其值
     */
    public static Map<String, Object> obj2Map(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Takes only fields declared on this class, not inherited ones. Static fields are
            // included too.
            for (Field field : obj.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        } catch (IllegalAccessException e) {
            // A failed read is printed, and the map filled so far is returned.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Turns the values into strings in the given map itself, so its lookup (such as a
     * CaseInsensitiveMap's) stays. A Date becomes yyyy-MM-dd HH:mm:ss, a BigDecimal its plain
     * string; null stays null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<String, String> MapObjectToString(Map<String, Object> map) {
        // A new formatter on each call, since SimpleDateFormat must not be shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Date) {
                // setValue replaces values during iteration without touching keys, which the map
                // permits.
                entry.setValue(sdf.format((Date) value));
            } else if (value instanceof BigDecimal) {
                entry.setValue(((BigDecimal) value).toPlainString());
            } else if (value != null) {
                entry.setValue(value.toString());
            }
        }
        return (Map) map;
    }
}
