/*
 * Turns a boolean flag into a repository action: true clears all stored data through the sink,
 * while false succeeds without touching it.
 */
package com.pollfish.internal;

import kotlin.Unit;

public final class ConditionalMapper extends Mapper<Boolean, Unit> {

    public final SurveyRepository sink;

    public ConditionalMapper(SurveyRepository sink) {
        this.sink = sink;
    }

    @Override
    public Outcome<Unit> map(Boolean input) {
        Outcome<Unit> res;
        if (input == null) {
            res = null;
        } else {
            if (input) {
                res = sink.clearAll();
            } else {
                res = new Outcome.Success<>(Unit.INSTANCE);
            }
        }
        // A null input and a null result from clearAll both become the NullInput failure.
        return res == null ? Outcome.Failure.NullInput.INSTANCE : res;
    }

}
