/*
 * Lists three environments, each with a lowercase string value; allValues returns a new array in
 * declaration order on each call.
 */
package com.pollfish.internal;

public enum Environment {
    DEVELOPMENT("development"),
    PRODUCTION("production"),
    MOCK("mock");

    public static final Companion Companion = new Companion();
    public final String value;

    Environment(String value) {
        this.value = value;
    }

    public static final Environment[] allValues() {
        return new Environment[]{DEVELOPMENT, PRODUCTION, MOCK};
    }

    public static final class Companion {}
}
