/*
 * Gates entry to a meter screen behind location permissions, then hosts one meter fragment.
 * Callers use requestPermissionsAndStartMeter, which picks a first-time dialog or a retry/settings
 * dialog from PermissionRecord.requested. It then asks for coarse and fine location, and on
 * Android 10 and above also background location, before starting LocationTool and launching the
 * activity through start with the caller's bundle in the "bundle" extra. The activity reads that
 * bundle in createFragment to choose MultipleMeterFragment or MeterFragment and places it in
 * R.id.content. It keeps a weak reference for onSaveInstanceState and reuses the saved fragment on
 * recreation.
 */
package com.renneTo.driving.bussiness.pricing

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.renneTo.driving.R
import com.renneTo.driving.base.FocusService
import com.renneto.common.base.BaseFragment
import com.renneto.common.base.BaseFragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

import unnamed.DialogUtils
import unnamed.IntentKeys
import unnamed.LocationTool
import unnamed.MeterFragment
import unnamed.MultipleMeterFragment
import unnamed.PermissionRecord

class TaximeterActivity : BaseFragmentActivity() {

    companion object {
        /**
         * Both are requested together with requestEachCombined, so the combined result is granted
         * only when every permission in the array is granted.
         */
        private val locationPermissions = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        /**
         * LocationTool starts and the activity launches only when the foreground request succeeds;
         * the background callback's result is ignored, so a denied background permission still
         * reaches the meter. requested is set after either outcome, synchronously after the
         * background request is issued, so later calls skip the background prompt and use
         * showNeedPermission.
         */
        @JvmStatic
        private fun doRequestPermissionAndToMeter(context: Context, bundle: Bundle?) {
            requestLocationPermission { ok ->
                if (ok) {
                    requestBackGroundLocation {
                        // The tracker is started with the application context, not the caller's
                        // context.
                        LocationTool.getInstance().onStart(Utils.getApp())
                        start(context, bundle)
                    }
                } else {
                    ToastUtils.showLong("未开启确切位置将导致定位不准、计价异常，请重新授权")
                }
                PermissionRecord.requested = true
            }
        }

        @JvmStatic
        private fun requestBackGroundLocation(callback: (Boolean) -> Unit) {
            // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q), so older devices skip
            // straight to the callback, as does any call once a request has been recorded.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q || PermissionRecord.requested) {
                callback(true)
                return
            }
            // Precondition: the top activity must be a FragmentActivity, or the cast throws before
            // any request is made.
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            RxPermissions(activity)
                    .requestEachCombined(
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback(it.granted)
                    },{
                        it?.printStackTrace()
                        // An error in the permission stream is treated the same as a denial.
                        callback(false)
                    })
        }

        @JvmStatic
        private fun requestLocationPermission(callback:(Boolean)->Unit){
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            RxPermissions(activity)
                    .requestEachCombined(
                            *locationPermissions
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback(it.granted)
                    }, {
                        it?.printStackTrace()
                        callback(false)
                        // Unlike the background request, a failure here also shows a long toast,
                        // in addition to the caller's denial handling.
                        ToastUtils.showLong("权限申请出错，请从设置中开启定位权限")
                    })
        }

        @JvmStatic
        private fun showNeedPermission(context: Context, bundle: Bundle?){
            // Shown when a request already happened: the positive button reruns the whole request
            // chain, and the other opens the app's system settings page.
            DialogUtils.showComfirmDialog(
                "确切位置申请",
                "未开启确切位置将导致定位不准、计价异常",
                "重新授权",
                "去设置",
                { dialog, which ->
                    doRequestPermissionAndToMeter(context, bundle)
                },
                { dialog, which ->
                    PermissionUtils.launchAppDetailsSettings()
                }
            )
        }

        @JvmStatic
        private fun showNeedPermissionFirstRequest(callback: (Boolean) -> Unit) {
            // Shown before the very first request; only the positive button continues through
            // callback(true), and the negative handler does nothing.
            DialogUtils.showComfirmDialog(
                "确切位置申请",
                "未开启确切位置将导致定位不准、计价异常",
                "同意",
                "暂不开启",
                { dialog, which ->
                    callback(true)
                },
                { dialog, which ->
                })
        }

        @JvmStatic
        fun requestPermissionsAndStartMeter(context: Context, bundle: Bundle?) {
            // Example: with fine location denied and requested false, the first-request dialog
            // appears; with requested true, the retry/settings dialog; with both granted, the
            // chain runs directly and may still ask for background location.
            if (!PermissionUtils.isGranted(*locationPermissions)) {
                if(PermissionRecord.requested){
                    showNeedPermission(context, bundle)
                }else{
                    showNeedPermissionFirstRequest { ok ->
                        doRequestPermissionAndToMeter(context, bundle )
                    }
                }
            } else {
                doRequestPermissionAndToMeter(context, bundle)
            }
        }

        @JvmStatic
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, TaximeterActivity::class.java)
            intent.putExtra("bundle", bundle)
            // A non-activity context such as the application has no task to start into, so the
            // new-task flag is added there.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Weak so the activity does not keep the fragment alive on its own; onSaveInstanceState reads
     * it to save the fragment.
     */
    var contentFragmentRef: WeakReference<Fragment>? = null

    /**
     * Returns null when the "bundle" extra is absent, and throws for a null intent or a failed
     * reflective creation. isMultipleMeter changes only if the bundle holds multipleMeterTypeKey,
     * so a bundle without the key yields MeterFragment. The chosen class is built by its
     * no-argument constructor and receives the whole bundle as arguments.
     */
    fun createFragment(intent: Intent?): Fragment? {
        if (intent == null) {
            throw RuntimeException("you must provide a page info to display")
        }
        try {
            val bundle = intent.getBundleExtra("bundle")?:return null
            if(bundle.containsKey(IntentKeys.multipleMeterTypeKey)){
                isMultipleMeter = bundle.getBoolean(IntentKeys.multipleMeterTypeKey, false)
            }
            val fragmentName = if(isMultipleMeter){
                MultipleMeterFragment::class.java.canonicalName
            }else{
                MeterFragment::class.java.canonicalName
            }
            // This require throws IllegalArgumentException, which the catch blocks below do not
            // handle, so it propagates to the caller.
            require(!(fragmentName == null || fragmentName == "")) { "can not find page fragmentName" }
            val fragment = Class.forName(fragmentName).newInstance() as Fragment
            fragment.arguments = bundle
            return fragment
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached only after one of the three caught reflection exceptions.
        throw RuntimeException("fragment initialization failed!")
    }

    override fun onBackPressed() {
        // The fragment in R.id.content may consume back; isBackPressed returning true stops the
        // default handling, and any other fragment type always falls through to it.
        val content = supportFragmentManager.findFragmentById(R.id.content)
        var done = false
        if (content is BaseFragment<*, *>) {
            done = content.isBackPressed()
        }
        if (!done) {
            super.onBackPressed()
        }
    }

    /**
     * Written only by createFragment, so it stays false when the fragment is restored from saved
     * state.
     */
    private var isMultipleMeter = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Pan mode shifts the window rather than resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oy_activity_taximeter_new)
        // After recreation the saved fragment is reused instead of creating another one from the
        // intent.
        val savedFragment = if (savedInstanceState != null) {
            supportFragmentManager.getFragment(savedInstanceState, "content_fragment_tag")
        } else {
            null
        }
        val fragment = savedFragment ?: createFragment(intent)
        // Without a "bundle" extra there is no page to show, and the screen closes.
        if (fragment == null) {
            finish()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        // Allows the replace even if the activity state was already saved.
        transaction.commitAllowingStateLoss()
        contentFragmentRef = WeakReference<Fragment>(fragment)
    }

    override fun onDestroy() {
        // Runs on every destruction, including recreation on a configuration change.
        FocusService.stop(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Requires that onCreate set contentFragmentRef and that the fragment is still reachable,
        // since both lookups use !!.
        supportFragmentManager.putFragment(outState, "content_fragment_tag", contentFragmentRef!!.get()!!)
    }
}
