package com.welsavex.base;

import sun.misc.Unsafe;

public abstract class UnsafeCasLoop {
	
    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSwapField(Unsafe unsafe, FieldOwner owner, long address, Object expect, Object update) {
        for (; ; ) {
            if (UnsafeCas.compareAndSwap(unsafe, owner, address, expect, update)) {
                return true;
            }
            if (unsafe.getObject(owner, address) != expect) {
                return false;
            }
        }
    }
}
