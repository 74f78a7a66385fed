/*
 * Sets up the application process. A static block registers the default pull-to-refresh header and
 * footer before any instance exists. onCreate initialises the app utilities and then starts a
 * background thread that waits for the user's agreement flag in shared preferences. Only once that
 * flag reads true does the thread run the rest of the setup, in this order: analytics pre-init,
 * logging, the crash handler, the font-scale reset, the other library and utility setup, and
 * finally the full analytics init.
 */
package com.renneTo.driving.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Log;

import com.renneTo.driving.R;
import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.BaseApplication;
import com.renneto.common.crash.CaocConfig;
import com.renneto.common.crash.CustomActivityOnCrash;
import com.renneto.common.crash.DefaultErrorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import me.jessyan.autosize.AutoSizeConfig;

import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.AppLogger;
import unnamed.SharedPrefsUtils;

public class AppApplication extends BaseApplication {

    static {
        // Runs once when the class loads, before onCreate, so every SmartRefreshLayout built
        // afterwards gets this header, with its primary colours set to the main green and white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.main_green, android.R.color.white);
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    /**
     * Builds and applies the crash settings first, then installs the handler for this application.
     * A crash shows DefaultErrorActivity with its details, and a restart goes back to
     * LoginActivity.
     */
    private void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)//背景模式
                .enabled(true)//是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true)//是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.drawable.photo_load_err)//错误图标
                .restartActivity(LoginActivity.class)//重新启动后的activity
                .errorActivity(DefaultErrorActivity.class) //崩溃后的默认错误activity
                .apply();

        CustomActivityOnCrash.install(this);
    }

    /**
     * A fresh Configuration reset to defaults has a font scale of 1.0, and pushing it into the
     * resources stops the system font size from enlarging text. AutoSize is then told to scale on
     * height rather than width.
     */
    private void initTextSize() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        AutoSizeConfig.getInstance().setBaseOnWidth(false);
    }


    private void initThirds() {

        // 轮询等待用户同意协议后再初始化第三方库
        new Thread(() -> {
            // The flag is re-read every 100 ms. When it first reads true, the whole setup below
            // runs once and the loop ends after the final sleep. If the user never agrees, this
            // thread keeps polling for the life of the process.
            boolean agreed = false;

            while (!agreed) {
                agreed = SharedPrefsUtils.getInstance().getBoolean("SP_USER_AGREEN");

                if (agreed) {
                    //友盟初始化
                    String key = "YOUR_UMENG_APP_KEY";
                    String cn = "小米";
                    // preInit comes before the other setup steps, and init follows near the end
                    // with the same key; both calls use this Application as the context.
                    UMConfigure.preInit(this, key, cn);

                    //打印日志
                    AppLogger.init(false);

                    //异常捕获
                    initCrash();

                    //控制app字体大小不被手机字体大小所影响
                    initTextSize();
                    //初始化其他库
                    AppInitializer.init(this);
                    //初始化工具类
                    initUtils(this);
                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, key);

                    //自动采集应用页面信息
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                    UMConfigure.setLogEnabled(false);

                    Log.d("initThirds", "initThirds: ");
                }
                SystemClock.sleep(100);
            }
        }).start();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // AppUtils is initialised on the main thread before the agreement thread starts, so it is
        // ready whether or not the user has agreed yet.
        AppUtils.init(this);
        initThirds();
    }
}
