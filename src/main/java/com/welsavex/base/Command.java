/*
 * Base for commands: each one holds an id, editor settings and a callback state, all fixed at
 * construction.
 */
package com.welsavex.base;

public abstract class Command {
    public final int id;
    public final EditorSettings config;
    public final EditorState2 callback;

    public Command(int id, EditorSettings config, EditorState2 callback) {
        this.id = id;
        this.config = config;
        this.callback = callback;
    }
}
