/*
 * Process-wide entry point for video calls. A lazily built singleton holds the application context
 * and one VideoCallHelper, and forwards launch, readiness checks and calls to it. start packs the
 * video URL and a call mode into a Bundle. With a listener, start first requires the helper to be
 * ready, then stores the listener and creates a VideoCallSession for it. It then passes itself to
 * the helper, so later activity results reach that listener through onResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

// 视频呼叫管理类
public class VideoCallManager {
    public Context appContext;
    public VideoCallHelper helper = null;
    public VideoCallListener callback;
    public CallSession sessionHandler;

    private VideoCallManager(Context context) {
        // Keeps only the application context, not the short-lived context passed in.
        appContext = context.getApplicationContext();
        helper = new VideoCallHelper(appContext);
    }

    public static VideoCallManager instance;

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public synchronized static VideoCallManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCallManager(context);
        }
        return instance;
    }

    /**
     * 启动视频通话
     *
     * @param activity:
     * @param requestCode:
     */
    public void launch(Activity activity, int requestCode) {
        helper.launch(activity, requestCode);
    }

    /**
     * 将Activity返回结果转交给监听者
     *
     * @param requestCode：
     * @param resultCode:
     * @param data:
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped until start has stored a listener.
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 检查SDK是否就绪
     */
    public boolean checkReady() {
        helper.prepare();
        if (!helper.isReady()) {
            return false;
        }
        return true;
    }

    /**
     * 启动通话
     *
     * @param videoUrl，        对应的录屏视频链接
     * @param callBundle，      附属信息，以Bundle形式发送
     * @param callback，        监听事件的类，可为空
     * @return ：false表示启动失败，true表示启动成功
     */
    public boolean start(String videoUrl, Bundle callBundle, VideoCallListener callback) {
        if (callBundle == null) {
            callBundle = new Bundle();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            callBundle.putString("videoUrl", videoUrl);
        }

        // Without a listener there is no readiness check, callMode is 1 and the helper gets no
        // listener. Any earlier listener and session stay stored.
        if (callback != null) {
            // 进行SDK检查，没有就绪不能呼叫
            helper.prepare();
            if (!helper.isReady()) {
                return false;
            }
            this.callback = callback;
            VideoCallSession session = new VideoCallSession(this);
            sessionHandler = session;
            this.callback.onSessionCreated(session);
            callBundle.putInt("callMode", 3);
        }else{
            callBundle.putInt("callMode", 1);
        }
        helper.call(callBundle, callback == null ? null : this);
        return true;
    }
}
