/*
 * Abstract subclass of BaseTask that declares no members of its own.
 */
package com.welsavex.base;

public abstract class AbstractTask extends BaseTask {
}
