/*
 * Stand-in for com.facebook.share.Sharer, a Facebook share; here only its Result type, which
 * FacebookCallback<Sharer.Result> reports.
 */
package com.facebook.share;

public interface Sharer {

    final class Result {

        private Result() {
        }
    }
}
