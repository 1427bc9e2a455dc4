/*
 * Loads native face-detection models in stages through one shared enum instance. A common model
 * must load first, and then either a camera (video) tracker or a picture tracker loads. Each stage
 * has a volatile flag, so repeat calls return 0 without reloading. Stages return 0 on success, 2
 * when FeatureManager reports the model not ready, or a stage-specific negative code when native
 * loading fails.
 */
package com.tencent.ttpic.util.youtu;

import com.tencent.ttpic.baseutils.log.LogUtils;
import com.tencent.ttpic.openapi.initializer.FaceDetectInitializer;
import com.tencent.ttpic.openapi.manager.FeatureManager;

import java.io.File;

public enum YTFaceDetectorBase {
    INSTANCE;

    private static final String logTag = YTFaceDetectorBase.class.getSimpleName();
    //通用模型是否已初始化
    private volatile boolean commonInitialized = false;
    //视频人脸追踪是否已初始化
    private volatile boolean videoInitialized = false;
    //图片人脸追踪是否已初始化
    private volatile boolean pictureInitialized = false;

    public static YTFaceDetectorBase getInstance() {
        return INSTANCE;
    }

    /**
     * Returns only the common stage's code: if common returns 0 and the camera tracker returns
     * -1002, the caller still gets 0, and the tracker result appears only in the log.
     */
    public int initFaceTrack(boolean isVideo) {
        String modelDir = FaceDetectInitializer.getModelDir();
        LogUtils.i(logTag, "initCommon, modelDir = " + modelDir);
        int ret = initCommon(modelDir);
        LogUtils.i(logTag, "initCommon, ret = " + ret);
        if (ret != 0) {
            LogUtils.e(logTag, "initCommon failed, ret = " + ret);
            return ret;
        }

        if (isVideo) {
            LogUtils.i(logTag, "initCameraFaceTrack, result = " + initCameraFaceTrack(modelDir));
        } else {
            LogUtils.i(logTag, "initPictureFaceTrack, result = " + initPictureFaceTrack(modelDir));
        }
        nativeSetRefine(false);
        return ret;
    }

    /**
     * The flag is set only after native success, so a not-ready (2) or failed (-1001) attempt can
     * be retried on the next call.
     */
    private int initCommon(String modelDir) {
        if (commonInitialized == true)//已经初始化了
            return 0;
        // 模型未就绪
        if (!FeatureManager.isCommonFaceDetReady()) return 2;
        // A separator is appended, so callers pass the directory without a trailing one.
        int ret = nativeInitCommon(modelDir + File.separator);
        LogUtils.i(logTag, "nativeInitCommon, ret = " + ret);
        if (ret != 0) {
            // The native return value is replaced with -1001 and survives only in the preceding
            // log line.
            LogUtils.e(logTag, "nativeInitCommon failed, ret = " + -1001);
            return -1001;
        }

        commonInitialized = true;
        return ret;
    }

    /**
     * Same pattern as the common stage, but its failure code is -1002 and it also turns refinement
     * off before marking itself loaded.
     */
    public int initCameraFaceTrack(String modelDir) {
        if (videoInitialized == true)//已经初始化
            return 0;
        // 模型未就绪
        if (!FeatureManager.isVideoFaceDetReady()) return 2;
        int ret = nativeInitCameraFaceTrack(modelDir + File.separator);
        LogUtils.i(logTag, "nativeInitCameraFaceTrack, ret = " + ret);
        if (ret != 0) {
            LogUtils.e(logTag, "nativeInitCameraFaceTrack failed, ret = " + -1002);
            return -1002;
        }

        nativeSetRefine(false);
        videoInitialized = true;
        return ret;
    }


    /**
     * Picture counterpart of the camera stage, with failure code -1003.
     */
    public int initPictureFaceTrack(String modelDir) {
        // 已经初始化
        if (pictureInitialized == true) return 0;
        // 模型不存在
        if (!FeatureManager.isPicFaceDetReady()) return 2;

        int ret = nativeInitPictureFaceTrack(modelDir + File.separator);
        LogUtils.i(logTag, "nativeInitPictureFaceTrack, ret = " + ret);
        if (ret != 0) {
            LogUtils.e(logTag, "nativeInitPictureFaceTrack failed, ret = " + -1003);
            return -1003;
        }

        nativeSetRefine(false);
        pictureInitialized = true;
        return ret;
    }

    public native int nativeInitCommon(String directory);

    private native void nativeDestructor();

    public native void nativeSetRefine(boolean isRefine);

    public native int nativeInitCameraFaceTrack(String directory);

    public native int nativeInitPictureFaceTrack(String directory);

    public native void nativeSetRapidNetThread(int threadNumber);
}
