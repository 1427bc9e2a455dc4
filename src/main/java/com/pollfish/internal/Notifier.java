/*
 * Shows a text message to the user; ToastNotifier implements it.
 */
package com.pollfish.internal;

public interface Notifier {

    void show(String string);

}
