/*
 * Receives editor-action and completion-commit events from an input connection wrapper.
 */
package com.pollfish.internal;

public interface InputListener {

    void onEditorAction();

    void onCompletionCommitted();

}
