/*
 * Declares an abstract BaseItem subtype that adds no members of its own.
 */
package com.welsavex.base;

public abstract class AbstractSettingsItem extends BaseItem {
}
