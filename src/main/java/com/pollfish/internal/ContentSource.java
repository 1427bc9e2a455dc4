/*
 * Contract for a content store that loads a page, saves and reads single items, clears everything
 * and loads a batch, with each outcome reported through a Result.
 */
package com.pollfish.internal;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;

public interface ContentSource {
    Result<Unit> loadPage(String url);

    Result<Uri> saveContent(ContentItem item, byte[] data);

    Result<byte[]> loadContent(ContentItem item);

    Result<Unit> clearAll();

    Result<Unit> loadBatch(List<ContentItem> items);
}
