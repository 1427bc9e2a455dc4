/*
 * Contract for web content stored by path: read one page's bytes, save an asset and get its Uri,
 * load a batch of paths, clear everything, and save a page under an asset name.
 */
package com.pollfish.internal;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;

public interface WebContentStore {
    Result<byte[]> loadPage(String path);

    Result<Uri> saveAsset(String path, byte[] data);

    Result<Unit> loadBatch(List<String> paths);

    Result<Unit> clearAll();

    Result<Unit> savePage(String baseUrl, String assetName);
}
