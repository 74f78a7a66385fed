/*
 * Keeps the taximeter present while the user is elsewhere in the app. When started, it adds a
 * location listener, shows a floating meter view and observes common events whose tags turn
 * isMetering on and off. Meter screens pass their view model in through setViewModel via the
 * static INSTANCE, which records whether a single or multiple meter is in use. A tap on the
 * floating view then reopens the meter screen for that type, and onDestroy removes the observer,
 * callbacks and listener and hides the float window.
 */
package com.renneTo.driving.service

import android.app.Activity
import android.app.IntentService
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.renneTo.driving.bussiness.pricing.TaximeterActivity
import com.renneTo.driving.bussiness.pricing.vm.TaximeterMultipleVM
import com.renneTo.driving.bussiness.pricing.vm.TaximeterVM
import com.renneTo.driving.floatingview.view.MeterFloatView
import unnamed.ActivityLifecycleAdapter
import unnamed.Event
import unnamed.EventCenter
import unnamed.FloatClickListener
import unnamed.FloatWindowManager
import unnamed.IntentKeys
import unnamed.LocationTool
import unnamed.LogUtil
import unnamed.WeakOwnerHandler

class MeterServices : IntentService("MeterServices"), FloatClickListener {

    companion object {
        @JvmStatic
        var INSTANCE: MeterServices? =null
    }

    private var singleVM: TaximeterVM? = null
    private var multipleVM: TaximeterMultipleVM? = null
    /**
     * Assigned in initFloatView before activityCallback is registered, so the callback never reads
     * it before it is set.
     */
    private lateinit var meterFloatView: MeterFloatView
    var isMetering: Boolean = false

    private val tag = MeterServices::class.java.simpleName
    private val handler = ServiceHandler(this)
    /**
     * Stays NONE until setViewModel receives a known view model, and afterwards follows the most
     * recent call.
     */
    var meterType = MeterType.NONE

    private val locationListener =  MeterLocationListener()
    private val eventObserver = Observer<Event> {
        handleEvents(it)
    }

    /**
     * Refreshes the floating meter view each time any activity of the application resumes.
     */
    private val activityCallback = object :ActivityLifecycleAdapter(){

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            meterFloatView.updateView()
        }
    }

    class MeterLocationListener: LocationTool.LocationCallback{
        override fun onLocationChanged(gpsLocation: Location) {
        }

        override fun onError(errorCode: Int) {
        }

    }
    class ServiceHandler(service: MeterServices) : WeakOwnerHandler<MeterServices>(service) {
        override fun handlerMessage(msg: Message, service: MeterServices) {
            when (msg.what) {
                else -> {

                }
            }

        }

    }

    // Event tag 1 starts metering, tag 2 stops it
    private fun handleEvents(it: Event) {
        when(it.tag){
            1 ->{
                isMetering = true
            }
            2 ->{
                isMetering = false
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        LogUtil.iTag(tag, "onHandleIntent action=" + intent.action)

        intent.action

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.iTag(tag, "onCreate")
        INSTANCE = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.iTag(tag, "onStartCommand  Intent=${intent?.toString()}" + " flags=$flags" + "  startId=$startId")
        // Handled here rather than through IntentService's queue, which stops the service once
        // the queue is empty.
        onHandleIntent(intent)
        initServices()
        initFloatView()
        initObservables()
        // With START_NOT_STICKY the system does not recreate the service after killing it, so the
        // float view and observers return only when something starts it again.
        return Service.START_NOT_STICKY
    }

    private fun initFloatView() {
        FloatWindowManager.getInstance().createFloatWindow(Utils.getApp(),MeterFloatView(this).apply {
            meterFloatView = this
        })

        meterFloatView.setFloatClickCallback(this)
        application.registerActivityLifecycleCallbacks(activityCallback)
    }

    private fun initObservables() {
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObservables runs in onDestroy.
        EventCenter.getInstance().getCommonEvent().observeForever(eventObserver)
    }

    private fun initServices() {
        LocationTool.getInstance().addLocationListener(locationListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        INSTANCE = null
        LogUtil.iTag(tag, "onDestroy")
        removeObservables()
        application.unregisterActivityLifecycleCallbacks(activityCallback)
        FloatWindowManager.getInstance().hide()
        LocationTool.getInstance().removeListener(locationListener)
    }

    private fun removeObservables() {
        EventCenter.getInstance().getCommonEvent().removeObserver(eventObserver)
    }

    override fun onFloatClick() {
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.run {
            // A tap while the meter screen is already in front does nothing; the app's top
            // activity stays the meter screen while the app is in the background.
            if (this is TaximeterActivity && AppUtils.isAppForeground()){
                //已经在打表中
            }else{
                // If no screen has passed in a view model yet, a tap is ignored.
                if (singleVM != null || multipleVM != null){
                    toTaximeter()
                }
            }
        }
    }

    private fun toTaximeter() {
        var bundle = Bundle().apply {

            // Only MULTIPLE_METER puts true here; NONE and SINGLE_METER both put false.
            putBoolean(IntentKeys.multipleMeterTypeKey, meterType == MeterType.MULTIPLE_METER)
        }
        TaximeterActivity.start(this@MeterServices,bundle)

    }

    /**
     * Each known type fills its own field and sets meterType, and the other field is kept, so
     * after a single and then a multiple view model both are set and meterType is MULTIPLE_METER.
     * Other view model types change nothing.
     */
    fun setViewModel(viewModel: AndroidViewModel) {
        if (viewModel is TaximeterVM){
            singleVM = viewModel
            meterType = MeterType.SINGLE_METER
        }

        if (viewModel is TaximeterMultipleVM){
            multipleVM = viewModel
            meterType = MeterType.MULTIPLE_METER
        }
    }

    /**
     * Any type other than SINGLE_METER, NONE included, returns multipleVM, which is null until a
     * TaximeterMultipleVM is set.
     */
    fun getViewModel(type: MeterType) : AndroidViewModel?{
        if (type == MeterType.SINGLE_METER){
            return singleVM
        }else {
            return multipleVM
        }
    }

    enum class MeterType{NONE,SINGLE_METER,MULTIPLE_METER} 

}
