/*
 * sort copies the list and sorts the copy with a comparator that reads each element's property
 * through valueOf. valueOf tries a public getter first, then the declared field up the class
 * chain. Reflection runs on every comparison, so a large list means many lookups.
 */
package com.nortetia.jy.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts bean lists by a named property, read through its getter (get + capitalised name, e.g.
 * "live_lat" → getLive_lat()) or, failing that, the field itself. Values are compared as
 * Comparables; elements whose value is missing go last. The input list is left unchanged.
 */
public class ListSortUtil {

    /**
     * order "desc" sorts from largest to smallest, anything else from smallest to largest.
     */
    public static <T> List<T> sort(List<T> list, final String property, String order) {
        // A copy is sorted, so the caller's list keeps its order.
        List<T> sorted = new ArrayList<>(list);
        final boolean descending = "desc".equalsIgnoreCase(order);
        Collections.sort(sorted, new Comparator<T>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(T a, T b) {
                Object va = valueOf(a, property);
                Object vb = valueOf(b, property);
                // Nulls are handled before the descending flip, so they go last in both orders,
                // e.g. [3, null, 1] desc → [3, 1, null].
                if (va == null || vb == null) {
                    return va == vb ? 0 : (va == null ? 1 : -1);
                }
                // Both values must be Comparable and of compatible types; otherwise the cast or
                // compareTo throws out of sort.
                int result = ((Comparable) va).compareTo(vb);
                return descending ? -result : result;
            }
        });
        return sorted;
    }

    private static Object valueOf(Object bean, String property) {
        if (bean == null) {
            return null;
        }
        Class<?> cls = bean.getClass();
        // property must be non-empty because of charAt(0); "score" becomes getScore.
        String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            // getMethod finds public methods only, inherited ones included; any failure, including
            // a throwing getter, falls through to the field lookup.
            Method method = cls.getMethod(getter);
            return method.invoke(bean);
        } catch (Exception ignored) {
            // no usable getter: fall back to the field
        }
        // getDeclaredField sees one class only, so the lookup walks each superclass up to Object.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property);
                // setAccessible lets private fields be read.
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
