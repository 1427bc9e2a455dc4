/*
 * A pipeline step that loads every item of a list in parallel through the repository. Only if the
 * whole batch succeeds does it pass the same list on to the mapper step and return the mapper's
 * result.
 */
package com.pollfish.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class BatchDownloader extends Step {
    public final SurveyRepository repository;
    public final Step<List<ContentItem>, Unit> mapper;
    public final Scheduler scheduler;

    public BatchDownloader(SurveyRepository repository, Step<? super List<ContentItem>, Unit> mapper,
            Scheduler scheduler) {
        this.repository = repository;
        this.mapper = (Step<List<ContentItem>, Unit>) (Step) mapper;
        this.scheduler = scheduler;
    }

    @Override
    public Result execute(Object param) {
        return execute((List) param);
    }

    public Result<Unit> execute(List<ContentItem> items) {
        // A null list returns the Empty failure without reaching the scheduler or the mapper.
        if (items == null) {
            return Result.Failure.Empty.INSTANCE;
        }
        // The capacity equals the list size, because a List is a Collection; the default of 10
        // applies only to other iterables.
        ArrayList tasks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ContentItem item : items) {
            tasks.add((Callable<Result>) () -> repository.loadSurvey(item));
        }
        Result result = scheduler.executor.executeAll(tasks);
        // Any non-success result from the scheduler is returned unchanged, and the mapper is
        // skipped.
        if (!(result instanceof Result.Success)) {
            return (Result.Failure) result;
        }
        return mapper.execute(items);
    }
}
