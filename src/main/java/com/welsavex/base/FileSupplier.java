/*
 * Supplies a File on demand through one method that takes no arguments.
 */
package com.welsavex.base;

import java.io.File;

public interface FileSupplier {
    File resolveFile();
}
