/*
 * Builds a primitive from a serialized key, failing with GeneralSecurityException.
 */
package com.welsavex.base;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Preconditions getPrimitive(SerializedKey key) throws GeneralSecurityException;
}
