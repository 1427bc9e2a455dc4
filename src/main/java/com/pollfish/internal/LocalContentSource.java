/*
 * Adapts a WebContentStore to the ContentSource contract by using each item's id as the store
 * path. Every method passes straight through to one store call, except loadBatch, which first maps
 * the items to their ids.
 */
package com.pollfish.internal;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class LocalContentSource implements ContentSource {
    public final WebContentStore store;

    public LocalContentSource(WebContentStore store) {
        this.store = store;
    }

    @Override
    public Result<Uri> saveContent(ContentItem item, byte[] data) {
        return store.saveAsset(item.id, data);
    }

    @Override
    public Result<Unit> loadPage(String url) {
        // The page is always stored under the fixed asset name index.html, whatever url is given.
        return store.savePage(url, "index.html");
    }

    @Override
    public Result<byte[]> loadContent(ContentItem item) {
        // Reading content goes through the store's loadPage, keyed by the item id.
        return store.loadPage(item.id);
    }

    @Override
    public Result<Unit> clearAll() {
        return store.clearAll();
    }

    @Override
    public Result<Unit> loadBatch(List<ContentItem> items) {
        // Ids keep the input order, so paths.get(i) is the id of items.get(i); a null list throws
        // NullPointerException.
        ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<ContentItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            paths.add(iterator.next().id);
        }
        return store.loadBatch(paths);
    }
}
