/*
 * Holds one shared EnumValueList built from all WatermarkTemplate values at class initialization.
 */
package com.welsavex.base;

public abstract class TypeRegistry {

    public static final EnumValueList typeCache = new EnumValueList(WatermarkTemplate.values());
}
