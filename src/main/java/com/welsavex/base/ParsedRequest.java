/*
 * Command subclass that only forwards its arguments to Command's constructor.
 */
package com.welsavex.base;

public final class ParsedRequest extends Command {
    public ParsedRequest(int n, EditorSettings editorSettings, EditorState2 editorState2) {
        super(n, editorSettings, editorState2);
    }
}
