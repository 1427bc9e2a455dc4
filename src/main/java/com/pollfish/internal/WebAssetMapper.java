/*
 * Passes a page string to the repository's loadPage; a null input or a null result becomes the
 * NullInput failure.
 */
package com.pollfish.internal;

import kotlin.Unit;

public final class WebAssetMapper extends Mapper<String, Unit> {

    public final SurveyRepository sink;

    public WebAssetMapper(SurveyRepository sink) {
        this.sink = sink;
    }

    @Override
    public Outcome<Unit> map(String input) {
        Outcome<Unit> res;
        res = (input == null) ? null : sink.loadPage(input);
        return res == null ? Outcome.Failure.NullInput.INSTANCE : res;
    }

}
