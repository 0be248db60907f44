/*
 * Extends IInterface with no added methods, serving as a type tag.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface RemoteService extends IInterface {}
