/*
 * Declares an abstract BaseStage subtype that adds no members of its own.
 */
package com.welsavex.base;

public abstract class AbstractFilter extends BaseStage {
}
