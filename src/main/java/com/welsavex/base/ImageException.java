/*
 * A checked exception that carries a message and, optionally, a cause.
 */
package com.welsavex.base;

public final class ImageException extends Exception {
	public ImageException(String msg) {
		super(msg);
	}
	
	public ImageException(String msg, Throwable e) {
		super(msg, e);
	}
}
