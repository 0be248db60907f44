/*
 * Contract for turning an input object into an output file, reporting a boolean.
 */
package com.welsavex.base;

import java.io.File;

public interface FileHandler {
    boolean processFile(Object input, File output, FileOptions callback);
}
