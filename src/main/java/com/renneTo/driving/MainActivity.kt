/*
 * Hosts the main screen and keeps the meter service running while the app is in the foreground.
 * onCreate shows MainFragment, registers for app foreground and background callbacks, starts a
 * polling coroutine and subscribes to the shared common event stream. onForeground restarts that
 * polling and hides the floating window; onBackground from TaximeterActivity shows it while
 * metering is active. The overlay permission gates the floating window: onResume asks for it, and
 * onActivityResult shows a toast if it is still refused. onDestroy undoes the listener and
 * observer registrations and stops the meter service.
 */
package com.renneTo.driving

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.renneTo.driving.bussiness.pricing.TaximeterActivity
import com.renneTo.driving.service.MeterServices
import com.renneto.common.base.BaseFragmentActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

import unnamed.MainFragment
import unnamed.DialogUtils
import unnamed.EventCenter
import unnamed.Event
import unnamed.FloatWindowManager
import unnamed.LogUtil
import unnamed.ServiceUtils
import unnamed.ToastUtils

class MainActivity : BaseFragmentActivity(), Utils.OnAppStatusChangedListener {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val tag = MainActivity::class.java.simpleName

    /**
     * Holds the single polling loop; startCheckServices cancels any earlier job before storing a
     * new one, so repeated foreground events never stack loops.
     */
    private var checkServicesJob: Job? = null
    /**
     * Matched in onActivityResult to recognise the return from the overlay settings screen.
     */
    private val overlayPermissionRequestCode = 101

    private fun cancelCheckServicesJob() {
        checkServicesJob?.cancel()
    }

    /** 启动定时检测服务程序是否正常运行的协程(每10秒检测一次)*/
    private fun startCheckServices() {
        cancelCheckServicesJob()
        // The coroutine lives in lifecycleScope, so it is cancelled when the activity is
        // destroyed, even though the loop itself never exits.
        checkServicesJob = lifecycleScope.launchWhenCreated {
            while (true) {
                LogUtil.iTag(tag, "checkAndStartServices")
                checkAndStartServices()
                // Each pass waits 10000 ms, which gives the ten-second interval.
                delay(10000)
                yield()
            }
        }
    }

    /** 需要启动的相关服务 */
    private fun checkAndStartServices() {
        // The poll keeps running in the background but does nothing there, so the service is only
        // started while the app is in the foreground.
        if(!AppUtils.isAppForeground()) return
        initServices()
    }

    private fun initServices() {
        val intentMeter = Intent(this, MeterServices::class.java)
        // Starting only when the service is not running avoids sending a second start intent to a
        // running service.
        if (!ServiceUtils.isServiceRunning(MeterServices::class.java)) {
            startService(intentMeter)
        }
    }

    private fun stopMeterServices() {
        val intentMeter = Intent(this, MeterServices::class.java)
        if (ServiceUtils.isServiceRunning(MeterServices::class.java)) {
            stopService(intentMeter)
        }
    }

    private fun showNeedDrawOverlaysPermissionRequestDialog() {
        DialogUtils.showComfirmDialog(getString(R.string.overlay_permission_title),
            getString(R.string.overlay_permission_content), getString(R.string.overlay_permission_grant),
            getString(R.string.overlay_permission_skip), ::overlayPermissionGrantClick, ::overlayPermissionSkipClick)
    }

    private fun overlayPermissionGrantClick(dialog: MaterialDialog, which: DialogAction) {
        // The "package:" URI opens the overlay settings page for this app; the result comes back
        // through onActivityResult.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.packageName))
        this.startActivityForResult(intent, overlayPermissionRequestCode)
    }

    private fun overlayPermissionSkipClick(dialog: MaterialDialog, which: DialogAction) {
        onNoDrawOverlaysPermission()
    }

    private fun isDrawOverlaysEnable(): Boolean {
        // Below API 23 (M) there is no runtime overlay permission, so the check is treated as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
    }

    private fun onNoDrawOverlaysPermission() {
        ToastUtils.showShort(getString(R.string.overlay_permission_missing))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Settings are re-checked after the return because the result code does not say whether
        // the user enabled the permission; the API check guards canDrawOverlays, which needs M.
        if (requestCode == overlayPermissionRequestCode &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(this)) {
            onNoDrawOverlaysPermission()
        }
    }

    override fun onBackground(activity: Activity) {
        // Only a move to the background from the meter screen is handled. A null
        // MeterServices.INSTANCE counts as not metering.
        if (activity is TaximeterActivity) {
            if (MeterServices.INSTANCE?.isMetering == true &&
                isDrawOverlaysEnable()) {
                FloatWindowManager.getInstance().show()
            }
            isNeedShowAlert()
        }
    }

    override fun onForeground(activity: Activity) {
        /**app在前台时添加检测服务*/
        startCheckServices()
        if (isDrawOverlaysEnable()) {
            FloatWindowManager.getInstance().hide()
        }
    }

    private fun addAppStatusChangeListener() {
        AppUtils.registerAppStatusChangedListener(this)
    }

    private fun removeAppStatusChangeListener() {
        AppUtils.unregisterAppStatusChangedListener(this)
    }

    private fun initObservables() {
        // observeForever is not bound to the lifecycle, so removeObservables in onDestroy is
        // needed to stop this activity from being kept and called after destruction.
        EventCenter.getInstance().getCommonEvent().observeForever(commonEventObserver)
    }

    private fun removeObservables() {
        EventCenter.getInstance().getCommonEvent().removeObserver(commonEventObserver)
    }

    private val commonEventObserver = Observer<Event> {
        handleEvents(it)
    }

    private fun handleEvents(event: Event) {
        // Tag 1 triggers an immediate service check; all other tags are ignored.
        when (event.tag) {
            1 -> {
                checkAndStartServices()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the one right after returning from settings, so the
        // dialog appears again while the permission is still missing.
        if (!isDrawOverlaysEnable()) {
            showNeedDrawOverlaysPermissionRequestDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(MainFragment::class.java.name, null)
        initBomb()
        MapsInitializer.updatePrivacyShow(this, true, true)
        // Removing first means that, if this listener was already registered, only one
        // registration remains after the add below.
        removeAppStatusChangeListener()
        lifecycleScope.launchWhenCreated {
            addAppStatusChangeListener()
            /*启动定时检测服务轮询*/
            startCheckServices()
            privacyCompliance()
            initObservables()
            delay(3000)
        }
    }

    private fun privacyCompliance() {
        //高德隐私政策合规
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    /** 判断是否应用过期 */
    private fun checkAppIsOverTime() {
        //距离基准时间点已过去的秒数
        val elapsedSeconds = (System.currentTimeMillis() - 1713676447638L) / 1000
        if (elapsedSeconds - trialSeconds > 0L) {
            DialogUtils.showAlertDialog("提示", "请升级应用:" + (elapsedSeconds - trialSeconds),
                "确定", false)
            { _, _ -> AppUtils.exitApp() }
        }
    }

    private val trialSeconds = 15552000L


    /** 正在计价时，切换到其他页面需要有提示 */
    private fun isNeedShowAlert() {
        // The toast appears only when the meter screen is the top activity and metering is active.
        if (ActivityUtils.getTopActivity() is TaximeterActivity &&
            MeterServices.INSTANCE?.isMetering == true) {
            ToastUtils.showShort("计价器在后台运行，请返回计价页面")
        }
    }

    @SuppressLint("CheckResult")
    private fun initBomb() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // The meter service is stopped together with this activity, and both registrations are
        // released so they do not outlive it.
        stopMeterServices()
        removeAppStatusChangeListener()
        removeObservables()
    }
}
