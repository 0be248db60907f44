package com.welsavex.base;

/**
 * Marks the screen that hears the text sticker view's operations (select, edit, copy, delete);
 * the sticker view reaches the editor screen through it.
 */
public interface OperateListener {
}
