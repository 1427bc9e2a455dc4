/*
 * Runs the full survey preparation. The mapper produces a PreparedSurvey, whose clearCache flag
 * goes to one handler; its page and asset list then go to two more handlers through the executor's
 * runner. The flag handler runs first and must succeed before the other two start. The prepared
 * survey is returned only when every step succeeds; otherwise the first failure is returned.
 */
package com.pollfish.internal;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SurveyPreparer extends Interactor<SdkParams, PreparedSurvey> {

    public final Mapper<SdkParams, PreparedSurvey> mapper;
    public final Mapper<List<Asset>, Unit> onItemsReady;
    public final Mapper<String, Unit> onStringReady;
    public final Mapper<Boolean, Unit> onBooleanReady;
    /**
     * This executor is also passed to the base class, so executor and executor2 hold the same
     * instance.
     */
    public final TaskExecutor executor2;

    public SurveyPreparer(Mapper<? super SdkParams, PreparedSurvey> mapper, Mapper<? super List<Asset>, Unit> onItemsReady, Mapper<? super String, Unit> onStringReady, Mapper<? super Boolean, Unit> onBooleanReady, TaskExecutor executor2) {
        super(executor2);
        this.mapper = (Mapper<SdkParams, PreparedSurvey>) mapper;
        this.onItemsReady = (Mapper<List<Asset>, Unit>) (Mapper) onItemsReady;
        this.onStringReady = (Mapper<String, Unit>) onStringReady;
        this.onBooleanReady = (Mapper<Boolean, Unit>) onBooleanReady;
        this.executor2 = executor2;
    }

    /**
     * Static helpers that take the preparer explicitly; the lambdas in execute call them with
     * this.
     */
    public static final Outcome notifyItems(SurveyPreparer preparer, PreparedSurvey localSurvey) {
        return preparer.onItemsReady.map(localSurvey.survey.assets);
    }

    public static final Outcome notifyTitle(SurveyPreparer preparer, PreparedSurvey localSurvey) {
        return preparer.onStringReady.map(localSurvey.survey.page);
    }

    @Override
    public Outcome<PreparedSurvey> execute(SdkParams input) {
        if (input == null) {
            return Outcome.Failure.NullInput.INSTANCE;
        }
        Outcome<PreparedSurvey> fullSurvey = mapper.map(input);
        if (fullSurvey instanceof Outcome.Success) {
            PreparedSurvey localSurvey = ((Outcome.Success<PreparedSurvey>) fullSurvey).value;
            Outcome<Unit> flagStored = onBooleanReady.map(Boolean.valueOf(localSurvey.survey.clearCache));
            // A failing flag handler stops execution here, before the page or assets are handed
            // on.
            if (flagStored instanceof Outcome.Failure) {
                return (Outcome.Failure) flagStored;
            }
            TaskExecutor executor = executor2;
            // stores the page and the assets in parallel
            List list = CollectionsKt.listOf(new Callable[]{
                () -> notifyTitle(this, localSurvey),
                () -> notifyItems(this, localSurvey)
            });
            // runAll receives both tasks in one list. Only a Success from it counts; any other
            // result is returned as a Failure, and the survey is dropped.
            Outcome result = executor.runner.runAll(list);
            boolean success = result instanceof Outcome.Success;
            Outcome itemsStored = null;
            if ((success ? (Outcome.Success) result : null) != null) {
                itemsStored = new Outcome.Success<>(localSurvey);
            }
            return (itemsStored == null) ? (Outcome.Failure) result : itemsStored;
        }
        return (Outcome.Failure) fullSurvey;
    }

}
