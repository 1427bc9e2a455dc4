/*
 * A repository over two content sources. Page, batch and clear calls go only to the remote source.
 * loadSurvey tries the remote source first and falls back to the local one, and content found
 * locally is saved into the remote source.
 */
package com.pollfish.internal;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;

public final class SurveyRepositoryImpl implements SurveyRepository {
    public final ContentSource remote;
    public final ContentSource local;

    public SurveyRepositoryImpl(ContentSource remote, ContentSource local) {
        this.remote = remote;
        this.local = local;
    }

    @Override
    public Result<Unit> loadSurvey(ContentItem item) {
        Result content = remote.loadContent(item);
        // Only a Missing failure starts the fallback; any other remote failure is returned
        // unchanged without consulting the local source.
        if (content instanceof Result.Failure.Missing) {
            Result localContent = local.loadContent(item);
            if (localContent instanceof Result.Success) {
                byte[] data = (byte[]) ((Result.Success) localContent).value;
                // Example: remote reports Missing and local returns bytes, which are then saved to
                // remote. A successful save gives Success(Unit), while a failed save returns the
                // save's own failure.
                Result<Uri> saved = remote.saveContent(item, data);
                return saved instanceof Result.Success ? new Result.Success<>(Unit.INSTANCE) : (Result.Failure) saved;
            }
            // A non-success local result, such as a second Missing, becomes the overall failure.
            return (Result.Failure) localContent;
        }
        if (content instanceof Result.Success) {
            return new Result.Success<>(Unit.INSTANCE);
        }
        return (Result.Failure) content;
    }

    @Override
    public Result<Unit> loadPage(String url) {
        return remote.loadPage(url);
    }

    @Override
    public Result<Unit> clearAll() {
        return remote.clearAll();
    }

    @Override
    public Result<Unit> loadBatch(List<ContentItem> items) {
        return remote.loadBatch(items);
    }
}
