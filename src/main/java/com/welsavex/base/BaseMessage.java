/*
 * Empty abstract base type with no members; subclasses supply all behaviour.
 */
package com.welsavex.base;

public abstract class BaseMessage {
}
