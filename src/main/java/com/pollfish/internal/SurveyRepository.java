/*
 * Contract for loading pages, single survey items and batches, and for clearing stored content,
 * each returning a Unit result.
 */
package com.pollfish.internal;

import java.util.List;

import kotlin.Unit;

public interface SurveyRepository {
    Result<Unit> loadPage(String url);

    Result<Unit> loadSurvey(ContentItem item);

    Result<Unit> loadBatch(List<ContentItem> items);

    Result<Unit> clearAll();
}
