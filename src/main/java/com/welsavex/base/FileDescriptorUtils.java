package com.welsavex.base;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

/**
 * Thin wrappers over android.system.Os. Each failure throws ErrnoException instead of returning an
 * error code.
 */
public abstract class FileDescriptorUtils {
    /**
     * Closes the specified file descriptor.
     */
    public static void closeFd(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    /**
     * Sets the file-pointer offset for subsequent read or write operations on
     * the given FileDescriptor to an absolute value of the {@code offset}
     * parameter.
     */
    public static long seekFd(FileDescriptor fd, long pos, int whence) throws ErrnoException {
        // Returns the resulting offset from the start of the file.
        return Os.lseek(fd, pos, whence);
    }

    /**
     * Creates a new file descriptor that is a duplicate of the specified file descriptor.
     */
    public static FileDescriptor duplicateFd(FileDescriptor oldd) throws ErrnoException {
        // The duplicate is a separate descriptor, and the caller must close it on its own.
        return Os.dup(oldd);
    }
}
