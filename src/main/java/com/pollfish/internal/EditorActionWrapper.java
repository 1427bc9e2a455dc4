/*
 * Wraps an input connection so that editor actions and committed completions are reported to a
 * listener instead of being forwarded to the wrapped connection.
 */
package com.pollfish.internal;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class EditorActionWrapper extends InputConnectionWrapper {

    public final InputListener listener;

    public EditorActionWrapper(InputConnection wrapped, InputListener listener) {
        // Passing false makes the target fixed, so the wrapped connection cannot be replaced
        // later.
        super(wrapped, false);
        this.listener = listener;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        listener.onCompletionCommitted();
        // Returning true reports the completion as handled.
        return true;
    }

    @Override
    public boolean performEditorAction(int action) {
        listener.onEditorAction();
        return true;
    }

}
