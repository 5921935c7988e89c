package com.velrorio.pay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request bean into the parameter map that is sent: each public field that holds a value,
 * under its field name.
 */
public class BeanUtils {

    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<String, String>();
        for (Field field : bean.getClass().getFields()) {
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
