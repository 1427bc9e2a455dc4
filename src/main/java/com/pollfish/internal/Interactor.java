/*
 * Base for use cases that turn an input into an Outcome; it holds the executor that subclasses may
 * use.
 */
package com.pollfish.internal;

public abstract class Interactor<P, R> {

    public final TaskExecutor executor;

    public Interactor(TaskExecutor executor) {
        this.executor = executor;
    }

    public abstract Outcome<R> execute(P input);

}
