package com.valtevio.android.presentation.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Finds the downloaded animation of a gift. GiftQueueModel calls it from its own thread.
 */
public class GiftUtils {

    private Activity mAct;
    private Context mCtx;

    public GiftUtils(Activity mAct, Context mCtx) {
        this.mAct = mAct;
        this.mCtx = mCtx;
    }

    /**
     * The gift animations are saved in the folder that DirCreator.createDirectory makes, each under
     * its animation key (the part after "/", see StringUtils.getAnimationKey). The path is built
     * here rather than through DirCreator, whose directory is static and repointed by every call on
     * the main thread. The file may not exist yet; opening it then fails in the caller.
     *
     * @param giftId       the gift's id; the file name does not depend on it
     * @param animationKey the gift's animation key, e.g. "123" for "w/123"
     */
    public File getOutputMediaFile(int giftId, String animationKey) {
        File giftsDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data/" +
                mCtx.getPackageName() + "/Files/gifts");
        return new File(giftsDirectory, animationKey);
    }
}
