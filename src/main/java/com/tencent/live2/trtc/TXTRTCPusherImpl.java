/*
 * Adapts the V2TXLivePusher API onto V2TRTCCloud: capture, device and effect calls go straight to
 * static V2TRTCCloud methods, while per-session settings go to a V2TRTCCloud instance that exists
 * only between startPush and stopPush. Settings that must outlast the gap before a session starts
 * (observer, volume interval, debug flag, audio quality, render views) are kept in fields and
 * applied in startPush through applyParam and a rebind of the render view. A TextureView or
 * SurfaceView is attached by listening to its surface callbacks and passing each surface and size
 * to two TRTCCloudImpl methods looked up by reflection, which act only while a session exists.
 * stopPush drops the session, the observer and all three stored views, so these must be set again
 * before the next startPush.
 */
package com.tencent.live2.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.V2TXLiveSnapshotObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class TXTRTCPusherImpl extends V2TXLivePusher implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    /**
     * Prefix for every log line; apiLog, apiError and apiWarn also add this instance's hex hash so
     * lines from several pushers can be told apart.
     */
    private static final String TAG = "V2-TXTRTCPusherImpl";

    private Context                         mContext;
    private SurfaceView                     mSurfaceView;
    private V2TXLivePusherObserver          mTXLivePusherObserver;
    private TXCloudVideoView                mVideoView;
    /**
     * Session object created in startPush and set to null in stopPushInner; every instance-level
     * setter below checks it for null and only logs when it is absent.
     */
    private V2TRTCCloud                     mV2TRTCCloud;
    /**
     * Set by startCamera, cleared by stopCamera and stopPushInner; setRenderView(TXCloudVideoView)
     * reads it to decide whether the camera must be restarted into a new view.
     */
    private boolean                         mIsStartCameraCapture;
    private TextureView                     mTextureView;
    private boolean                         mEnableDebug;
    /**
     * Reflected TRTCCloudImpl methods, looked up once in the constructor; they stay null if the
     * lookup fails, and then every surface call only logs an error.
     */
    private Method                          mSetLocalSurface;
    private Method                          mSetLocalSurfaceSize;
    /**
     * Stored so applyParam can apply it to a cloud created later; 0 until enableVolumeEvaluation
     * is called.
     */
    private int                             mVolumeIntervalMs;
    /**
     * Gate for sendCustomVideoFrame, set only through enableCustomVideoCapture.
     */
    private boolean                         mEnableCustomVideoCapture;


    /**
     * Null until setAudioQuality is called; read by startMicrophone.
     */
    private V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality;

    public TXTRTCPusherImpl(Context context) {
        // Keeps the application context rather than the one passed in, so the pusher holds no
        // reference to a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        V2TRTCCloud.createLocalDeviceCloud(mContext);
        initReflectMethod();
    }

    /**
     * Pushes the settings stored in fields onto a newly created cloud; startPush calls it right
     * after createObject, which is how observer, volume interval and debug choice set before the
     * session take effect.
     */
    private void applyParam(V2TRTCCloud v2RTCCloud){
        if (v2RTCCloud != null) {
            v2RTCCloud.registerPusherObserver(mTXLivePusherObserver);
            v2RTCCloud.enableVolumeEvaluation(mVolumeIntervalMs);
            // The same mapping as showDebugView: 2 when debug is on, 0 when off.
            if(mEnableDebug){
                v2RTCCloud.showDebugView(2, true);
            }else {
                v2RTCCloud.showDebugView(0, true);
            }
        }
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        apiLog("setObserver observer: " + observer);
        V2TXLivePusherObserver oldObserver = mTXLivePusherObserver;
        mTXLivePusherObserver = observer;
        // A non-null observer is only stored here and reaches the cloud on the next startPush
        // through applyParam. A null observer unregisters the previous one at once, but only while
        // a cloud exists.
        if (observer == null && mV2TRTCCloud != null) {
            mV2TRTCCloud.unregisterPusherObserver(oldObserver);
        }
    }

    @Override
    public int setProperty(String key, Object obj) {
        apiLog("setProperty key: " + key + ", value: " + obj);
        // Unknown keys and values of the wrong type are ignored, and 0 is returned in every case.
        switch (key) {
            case "setHomeOrientation":
                if (obj instanceof Boolean) {
                    boolean isVertical = (boolean) obj;
                    // Forwarded only while a session exists; otherwise the value is logged and not
                    // kept.
                    setVideoVertical(isVertical);
                }
                break;

            case "enableAudioAGC":
                if (obj instanceof Boolean) {
                    boolean enableAGC = (boolean) obj;
                    // A level of -1 fails the level > 0 check in enableAGC, so the JSON carries
                    // only the enable flag.
                    enableAGC(enableAGC, -1);
                }
                break;

            case "enableAudioANS":
                if (obj instanceof Boolean) {
                    boolean enableANS = (boolean) obj;
                    enableANS(enableANS, -1);
                }
                break;

            case "enableHighPerformance":
                if (obj instanceof Boolean) {
                    boolean enableHighPerformance = (boolean) obj;
                    enableHighPerformance(enableHighPerformance);
                }
                break;

            default:
                break;
        }
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView videoView) {
        apiLog("setRenderView cloud view: " + videoView);
        // trtc设置预览view
        if (mIsStartCameraCapture && mVideoView != videoView && isPushing() == 1){
            // 直接替换view，需要重启一下预览
            V2TRTCCloud.stopCamera();
            apiLog("setRenderView start trtc local preview.");
            V2TRTCCloud.startCamera(getDeviceManager().isFrontCamera(), videoView);
        }
        // Removes listeners from any TextureView or SurfaceView still held; those fields are not
        // cleared here, so startPush may bind them again.
        unbindRenderView();
        mVideoView = videoView;
        return 0;
    }

    @Override
    public int setRenderView(TextureView textureView) {
        apiLog("setRenderView texture view: " + textureView);
        unbindRenderView();
        mTextureView = textureView;
        bindRenderView();
        return 0;
    }

    @Override
    public int setRenderView(SurfaceView surfaceView) {
        apiLog("setRenderView surface view: " + surfaceView);
        unbindRenderView();
        mSurfaceView = surfaceView;
        bindRenderView();
        return 0;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type) {
        apiLog("setRenderMirror mirrorType: " + type);
        // A null type falls back to V2TXLiveMirrorTypeAuto.
        V2TRTCCloud.setPushViewMirror((type == null) ? V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto : type);
        return 0;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        apiLog("setRenderRotation rotation: " + rotation);
        // A null rotation falls back to V2TXLiveRotation0.
        V2TRTCCloud.setPushViewRotation((rotation == null) ? V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0 : rotation);
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        apiLog("startCamera frontCamera: " + frontCamera);
        mIsStartCameraCapture = true;
        // Uses the TXCloudVideoView stored by setRenderView, which may still be null at this
        // point.
        V2TRTCCloud.startCamera(frontCamera, mVideoView);
        return 0;
    }

    @Override
    public int stopCamera() {
        apiLog("stopCamera");
        mIsStartCameraCapture = false;
        V2TRTCCloud.stopCamera();
        return 0;
    }

    @Override
    public int startScreenCapture() {
        apiLog("startScreenCapture");
        V2TRTCCloud.startScreenCapture(null, new TRTCCloudDef.TRTCScreenShareParams());
        return 0;
    }

    @Override
    public int stopScreenCapture() {
        apiLog("stopScreenCapture");
        V2TRTCCloud.stopScreenCapture();
        return 0;
    }

    @Override
    public int startMicrophone() {
        apiLog("startMicrophone");
        // Passes the stored quality, which is null unless setAudioQuality ran first.
        V2TRTCCloud.startMicrophone(mAudioQuality);
        return 0;
    }

    @Override
    public int stopMicrophone() {
        apiLog("stopMicrophone");
        V2TRTCCloud.stopMicrophone();
        return 0;
    }

    @Override
    public int startPush(String url) {
        apiLog("startPush url : " + url);
        // The unconverted URL is kept because the room parameters below are parsed from it, not
        // from the converted room URL.
        String originalUrl = url;
        if (url.startsWith("trtc://")) {
            url = TXLiveURL.exchangeTRTCToRoomURL(originalUrl, true);
            apiLog("startPush url roomURL " + url);
        }
        TXLiveURL.TRTCURLParam trtcurlParam = TXLiveURL.exchangeTRTCURLParam(originalUrl);

        // The cloud is keyed by room id; checkPush later finds the same object through getObject
        // with that id.
        mV2TRTCCloud = V2TRTCCloud.createObject(mContext, trtcurlParam.strRoomId);
        applyParam(mV2TRTCCloud);

        // Binding must come after the cloud exists, because setLocalSurface and
        // setLocalSurfaceSize do nothing while mV2TRTCCloud is null, so any view set before
        // startPush is attached only here.
        unbindRenderView();
        bindRenderView();
        mV2TRTCCloud.startPush(url);

        V2TRTCCloud.enableEncSmallVideoStream(false, null);

        return 0;
    }

    @Override
    public int stopPush() {
        apiLog("stopPush");
        stopPushInner();
        return 0;
    }

    @Override
    public int isPushing() {
        // Reports 1 or 0 rather than a boolean; 0 also covers the case where no session was ever
        // created.
        return (mV2TRTCCloud != null && mV2TRTCCloud.isPushing()) ? 1 : 0;
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        apiLog("setAudioQuality quality: " + quality);
        // Quality can only change before pushing starts; a call during a session returns -3 and
        // leaves the stored quality unchanged.
        if (mV2TRTCCloud != null && mV2TRTCCloud.isPushing()) {
            apiError("setAudioQuality fail, pusher have been start.");
            return -3;
        }
        mAudioQuality = quality;
        return 0;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoResolution resolution, V2TXLiveDef.V2TXLiveVideoResolutionMode resolutionMode) {
        apiLog("setVideoQuality resolution: " + resolution + ", resolutionMode: " + resolutionMode);
        // Both settings are sent only while a session exists and are not stored, so a call made
        // before startPush has no lasting effect.
        handleResolution(resolution);
        // Portrait maps to true and every other mode to false for setVideoVertical.
        setVideoResolutionMode(resolutionMode.equals(V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait));
        return 0;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return V2TRTCCloud.getBeautyManager();
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return V2TRTCCloud.getAudioEffectManager();
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return V2TRTCCloud.getDeviceManager();
    }

    @Override
    public int snapshot(V2TXLiveSnapshotObserver listener) {
        apiLog("snapshot");
        if (mV2TRTCCloud != null) {
            // Only a running session can take a snapshot; without one the listener is never
            // called, yet 0 is still returned.
            mV2TRTCCloud.snapshot(null, 0, listener);
        }
        return 0;
    }

    @Override
    public int setWatermark(Bitmap image, float x, float y, float scale) {
        apiLog("setWatermark bitmap: " + image + ", x: " + x + ", y: " + y + ", scale: " + scale);
        V2TRTCCloud.setWatermark(image, x, y, scale);
        return 0;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        apiLog("setEncoderMirror mirror: " + mirror);
        V2TRTCCloud.setEncoderMirror(mirror);
        return 0;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        apiLog("enableVolumeEvaluation intervalMs: " + intervalMs);
        // Kept even when no session exists, so applyParam can apply it at the next startPush.
        mVolumeIntervalMs = intervalMs;
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.enableVolumeEvaluation(intervalMs);
        }
        return 0;
    }

    @Override
    public int enableCustomVideoCapture(boolean enable) {
        apiLog("enableCustomVideoCapture enable: " + enable);
        mEnableCustomVideoCapture = enable;
        V2TRTCCloud.enableCustomVideoCapture(enable);
        return 0;
    }

    @Override
    public int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
        // The null check comes before the capture check, so a null frame returns -3316 even when
        // custom capture is off.
        if(videoFrame == null){
            apiError("sendCustomVideoFrame frame is null.");
            return -3316;
        }
        if(!mEnableCustomVideoCapture){
            apiError("sendCustomVideoFrame enableCustomVideoCapture firstly.");
            return -3;
        }
        V2TRTCCloud.sendCustomVideoFrame(videoFrame);
        return 0;
    }

    /**
     * 将V2格式一致化后配置TRTC
     */
    private void handleResolution(V2TXLiveDef.V2TXLiveVideoResolution resolution) {
        // Starting value used for any resolution not listed below. For example
        // V2TXLiveVideoResolution1280x720 becomes 112, which setVideoResolution forwards only
        // while a session exists.
        int targetResolution = 108;
        switch (resolution) {
            case V2TXLiveVideoResolution160x160:
                targetResolution = 3;
                break;
            case V2TXLiveVideoResolution270x270:
                targetResolution = 5;
                break;
            case V2TXLiveVideoResolution480x480:
                targetResolution = 7;
                break;
            case V2TXLiveVideoResolution320x240:
                targetResolution = 56;
                break;
            case V2TXLiveVideoResolution480x360:
                targetResolution = 60;
                break;
            case V2TXLiveVideoResolution640x480:
                targetResolution = 62;
                break;
            case V2TXLiveVideoResolution320x180:
                targetResolution = 104;
                break;
            case V2TXLiveVideoResolution480x270:
                targetResolution = 106;
                break;
            case V2TXLiveVideoResolution960x540:
                targetResolution = 110;
                break;
            case V2TXLiveVideoResolution1280x720:
                targetResolution = 112;
                break;
            case V2TXLiveVideoResolution1920x1080:
                targetResolution = 114;
                break;
            default:
                break;
        }

        setVideoResolution(targetResolution);
    }

    /**
     * Order matters: the surface is detached while mV2TRTCCloud is still set, because
     * setLocalSurface needs it; then the session is stopped and the observer unregistered before
     * the reference is dropped.
     */
    private void stopPushInner(){
        apiLog("stopPushInner");
        unbindRenderView();
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.stopPush();
            mV2TRTCCloud.unregisterPusherObserver(mTXLivePusherObserver);
            mV2TRTCCloud = null;
        }
        mIsStartCameraCapture = false;
        mVideoView = null;
        mSurfaceView = null;
        mTextureView = null;
        // The observer is cleared as well, so a caller that reuses this pusher must call
        // setObserver again before the next startPush.
        mTXLivePusherObserver = null;
        apiLog("stopPushInner success");
    }

    private void enableHighPerformance(boolean enable) {
        enableTRTCHighPerformanceMode(enable);
    }

    private void enableTRTCHighPerformanceMode(boolean enable) {
        apiLog("enableTRTCHighPerformanceMode enable: " + enable);
        // Builds {"api":"setPerformanceMode","params":{"mode":1}} when enabled, or mode 0 when
        // disabled, and sends it as a string; a JSONException is only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setPerformanceMode");
            JSONObject params = new JSONObject();
            params.put("mode", (enable ? 1 : 0));
            jsonObject.put("params", params);
            V2TRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With level 5 the JSON is {"api":"enableAudioAGC","params":{"enable":1,"level":5}}; any level
     * of 0 or less leaves the level key out.
     */
    public void enableAGC(boolean enable, int level) {
        TXCLog.i(TAG, "enableAGC enable: " + enable + ", level: " + level);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioAGC");
            JSONObject params = new JSONObject();
            params.put("enable", (enable ? 1 : 0));
            if (level > 0) {
                params.put("level", level);
            }
            jsonObject.put("params", params);
            V2TRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built the same way as enableAGC, under the api name enableAudioANS.
     */
    public void enableANS(boolean enable, int level) {
        TXCLog.i(TAG, "enableANS enable: " + enable + ", level: " + level);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioANS");
            JSONObject params = new JSONObject();
            params.put("enable", (enable ? 1 : 0));
            if (level > 0) {
                params.put("level", level);
            }
            jsonObject.put("params", params);
            V2TRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDebugView(boolean show) {
        apiLog("showDebugView enable: " + show);
        // Stored so applyParam uses the same choice on a cloud created later.
        mEnableDebug = show;
        if(mV2TRTCCloud != null){
            if(show){
                mV2TRTCCloud.showDebugView(2, true);
            }else {
                mV2TRTCCloud.showDebugView(0, true);
            }
        }
    }

    private void apiLog(String log) {
        TXCLog.i(TAG, "v2_api_trtc_pusher(" + this + ") " + log);
    }

    private void apiError(String log) {
        TXCLog.e(TAG, "v2_api_trtc_pusher(" + this + ") " + log);
    }

    private void apiWarn(String log) {
        TXCLog.w(TAG, "v2_api_trtc_pusher(" + this + ") " + log);
    }

    @Override
    public String toString() {
        // Gives a short hex id that apiLog embeds in each line to tell pusher instances apart.
        return Integer.toHexString(hashCode());
    }

    private void initReflectMethod() {
        try {
            Class TRTCCloudImplClass = TRTCCloudImpl.class;
            // getDeclaredMethod finds only methods declared on TRTCCloudImpl itself, not inherited
            // ones; a NoSuchMethodException leaves both fields null.
            mSetLocalSurface = TRTCCloudImplClass.getDeclaredMethod("setLocalSurface", Surface.class);
            mSetLocalSurfaceSize = TRTCCloudImplClass.getDeclaredMethod("setLocalSurfaceSize", int.class, int.class);
            apiLog("initReflectMethod success.");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            apiError("initReflectMethod init fail. e: " + e);
        }
    }

    private void setLocalSurface(Surface surface) {
        if (mSetLocalSurface != null && mV2TRTCCloud != null) {
            try {
                // The call goes to the shared TRTCCloudImpl instance, not to mV2TRTCCloud, which
                // is checked only to make sure a session exists.
                Object trtcCloudImpl = TRTCCloudImpl.sharedInstance(mContext);
                // A null surface is passed through as well; unbindRenderView and the destroyed
                // callbacks use it to detach output.
                mSetLocalSurface.invoke(trtcCloudImpl, surface);
                apiLog("setLocalSurface surface: " + surface);
            } catch (Exception e) {
                e.printStackTrace();
                apiError("setLocalSurface error. e: " + e);
            }
        } else {
            apiError("setLocalSurface method is null, reflect method fail.");
        }
    }

    private void setLocalSurfaceSize(int width, int height) {
        if (mSetLocalSurfaceSize != null && mV2TRTCCloud != null) {
            try {
                Object trtcCloudImpl = TRTCCloudImpl.sharedInstance(mContext);
                mSetLocalSurfaceSize.invoke(trtcCloudImpl, width, height);
                apiLog("setLocalSurfaceSize width: " + width + ", height: " + height);
            } catch (Exception e) {
                e.printStackTrace();
                apiError("mSetLocalSurfaceSize error. e: " + e);
            }
        } else {
            apiError("mSetLocalSurfaceSize method is null, reflect method fail.");
        }
    }

    private void bindRenderView() {
        // Locals take one read of each field. If both views are set, only the TextureView is
        // bound.
        TextureView textureView = mTextureView;
        SurfaceView surfaceView = mSurfaceView;
        if (textureView != null) {
            // The listener is registered even when the texture is not ready yet, so
            // onSurfaceTextureAvailable delivers the surface later.
            textureView.setSurfaceTextureListener(this);
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            if (surfaceTexture != null) {
                apiLog("bindRenderView surface texture is valid, set into player.");
                // A new Surface is built around the SurfaceTexture each time the view is bound.
                setLocalSurface(new Surface(surfaceTexture));
                setLocalSurfaceSize(textureView.getWidth(), textureView.getHeight());
            }
        } else if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
            Surface surface = surfaceView.getHolder().getSurface();
            // A holder's surface exists before it is valid; until it is valid, surfaceCreated
            // supplies it instead.
            if (surface.isValid()) {
                apiLog("bindRenderView surface is valid, set into player.");
                setLocalSurface(surface);
                setLocalSurfaceSize(surfaceView.getWidth(), surfaceView.getHeight());
            }
        }
    }

    private void unbindRenderView() {
        TextureView textureView = mTextureView;
        SurfaceView surfaceView = mSurfaceView;
        // Both branches can run, unlike in bindRenderView; each sends a null surface and a 0 by 0
        // size.
        if (textureView != null) {
            apiLog("unbindRenderView unbind texture view.");
            textureView.setSurfaceTextureListener(null);
            setLocalSurface(null);
            setLocalSurfaceSize(0, 0);
        }
        if (surfaceView != null) {
            apiLog("unbindRenderView unbind surface view.");
            surfaceView.getHolder().removeCallback(this);
            setLocalSurface(null);
            setLocalSurfaceSize(0, 0);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        apiLog("onSurfaceTextureAvailable surface: " + surface + ", width: " + width + ", height: " + height);
        if (surface != null) {
            // A new Surface is built only for a non-null texture, but the size is always
            // forwarded.
            setLocalSurface(new Surface(surface));
        }
        setLocalSurfaceSize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        apiLog("onSurfaceTextureSizeChanged surface: " + surface + ", width: " + width + ", height: " + height);
        setLocalSurfaceSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        apiLog("onSurfaceTextureDestroyed surface: " + surface);
        setLocalSurface(null);
        // Returning false means the view does not release the SurfaceTexture itself once this
        // callback returns.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (surfaceHolder != null) {
            apiLog("surfaceCreated holder: " + surfaceHolder + ", surface: " + surfaceHolder.getSurface());
            setLocalSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        apiLog("surfaceChanged holder: " + surfaceHolder + ", format: " + format + ", width: " + width + ", height: " + height);
        // Only the size is forwarded; a change of format is logged and ignored.
        setLocalSurfaceSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        apiLog("surfaceDestroyed holder: " + surfaceHolder);
        // Detaches output while the holder's surface is being destroyed, so rendering stops before
        // the surface goes away.
        setLocalSurface(null);
    }

    /**
     * This and the audio setters below act only on a running session and are not stored, so a
     * value set before startPush is not applied.
     */
    public void setSystemVolumeType(int type) {
        apiLog("setSystemVolumeType type: " + type);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setSystemVolumeType(type);
        }
    }

    public void setEnableEarMonitoring(boolean enable) {
        apiLog("setEnableEarMonitoring enable: " + enable);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setEnableEarMonitoring(enable);
        }
    }

    public void setRecordVolume(int volume) {
        apiLog("setRecordVolume volume: " + volume);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setRecordVolume(volume);
        }
    }

    public void setPlayoutVolume(int volume) {
        apiLog("setPlayoutVolume volume: " + volume);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setPlayoutVolume(volume);
        }
    }

    public void setAudioRoute(int route) {
        apiLog("setAudioRoute type: " + route);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setAudioRoute(route);
        }
    }

    private void setVideoBitrate(int bitrate) {
        apiLog("setVideoBitrate bitrate: " + bitrate);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoBitrate(bitrate);
        }
    }

    private void setScreenCapturePaused(boolean pause) {
        apiLog("setScreenCapturePaused enable: " + pause);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setScreenCapturePaused(pause);
        }
    }

    private void setVideoEncoderRotation(int rotation) {
        apiLog("setVideoEncoderRotation rotation: " + rotation);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoEncoderRotation(rotation);
        }
    }

    private void setVideoFillMode(boolean enable) {
        apiLog("setVideoFillMode enable: " + enable);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoFillMode(enable);
        }
    }

    private void setVideoVertical(boolean isVertical) {
        apiLog("setVideoVertical enable: " + isVertical);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoVertical(isVertical);
        }
    }

    private void setQOSParam(int preference) {
        apiLog("setQOSParam qosPreference: " + preference);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setQOSParam(preference);
        }
    }

    private void setVideoFPS(int fps) {
        apiLog("setVideoFPS fps: " + fps);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoFPS(fps);
        }
    }

    private void setVideoResolution(int resolution) {
        apiLog("setVideoResolution resolution: " + resolution);
        if (mV2TRTCCloud != null) {
            mV2TRTCCloud.setVideoResolution(resolution);
        }
    }

    private void setVideoResolutionMode(boolean enableVertical) {
        apiLog("setVideoResolutionMode enablePortraitPush: " + enableVertical);
        if (mV2TRTCCloud != null) {
            // Portrait or landscape is sent through setVideoVertical, the same call that
            // setVideoVertical above makes.
            mV2TRTCCloud.setVideoVertical(enableVertical);
        }
    }

    /**
     * Finds the cloud created by startPush for this room id; with no such cloud it returns 0
     * without checking userSig.
     */
    public static int checkPush(TXLiveURL.TRTCURLParam param, String userSig){
        int authResult = 0;
        V2TRTCCloud v2TRTCCloud = V2TRTCCloud.getObject(param.strRoomId);
        if (v2TRTCCloud != null) {
            authResult = v2TRTCCloud.checkPush(userSig);
        }
        return authResult;
    }
}
