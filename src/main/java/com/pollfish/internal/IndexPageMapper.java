/*
 * Hands a survey's asset list to the repository as one batch, with the index page appended as an
 * extra web asset.
 */
package com.pollfish.internal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class IndexPageMapper extends Mapper<List<Asset>, Unit> {

    public final SurveyRepository sink;

    public IndexPageMapper(SurveyRepository sink) {
        this.sink = sink;
    }

    @Override
    public Outcome<Unit> map(List<Asset> input) {
        Outcome<Unit> res;
        if (input == null) {
            res = Outcome.Failure.NullInput.INSTANCE;
        } else {
            SurveyRepository repository = sink;
            // A fresh list leaves the caller's list unchanged; two input assets give three batch
            // entries, with index.html last.
            List<Asset> list = new ArrayList<>();
            list.addAll(input);
            list.add(new Asset("/index.html", "", AssetType.WEB_ASSET));
            res = repository.loadBatch(list);
        }
        return res;
    }

}
