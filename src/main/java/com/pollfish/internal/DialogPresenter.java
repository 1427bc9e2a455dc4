/*
 * Contract for showing a two-choice dialog with a title, a message, two button labels and a
 * callback for each button.
 */
package com.pollfish.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DialogPresenter {
    void show2(String title, String message, String positive, String negative, Function0<Unit> onPositive,
            Function0<Unit> onNegative);
}
