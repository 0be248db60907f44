/*
 * Declares another abstract BaseStage subtype, likewise empty beyond what it inherits.
 */
package com.welsavex.base;

public abstract class AbstractTransform extends BaseStage {
}
