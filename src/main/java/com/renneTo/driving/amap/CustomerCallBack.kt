/*
 * Gives INaviInfoCallback a default body for every callback, so a subclass passed to
 * AMAPUtil.naviMap overrides only the events it needs. Init failure, spoken text, arrival,
 * navigation start, route results and location changes are logged under the subclass's name. The
 * view hooks return null, and the remaining events do nothing.
 */
package com.renneTo.driving.amap

import android.util.Log
import android.view.View
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation

abstract class CustomerCallBack : INaviInfoCallback{

    /**
     * Read from the runtime class for each instance, so every log line names the concrete subclass
     * rather than CustomerCallBack.
     */
    private val TAG = javaClass.simpleName

    override fun onInitNaviFailure() {
        Log.i(TAG,"onInitNaviFailure")
    }

    override fun onGetNavigationText(message: String?) {
        Log.i(TAG,"onGetNavigationText message:"+message)
    }

    override fun onArriveDestination(p0: Boolean) {
        Log.i(TAG,"onArriveDestination ")
    }

    override fun onStartNavi(p0: Int) {
        Log.i(TAG,"onStartNavi ")
    }

    override fun onCalculateRouteSuccess(p0: IntArray?) {
        Log.i(TAG,"onCalculateRouteSuccess ")
    }

    override fun onCalculateRouteFailure(p0: Int) {
        Log.i(TAG,"onCalculateRouteFailure ")
    }

    /**
     * Returning null from the view hooks supplies no custom view to the navigation page.
     */
    override fun getCustomNaviBottomView(): View? {
        return null
    }

    override fun getCustomNaviView(): View? {
        return null
    }

    override fun onArrivedWayPoint(p0: Int) {

    }

    override fun onMapTypeChanged(p0: Int) {

    }

    override fun onNaviDirectionChanged(p0: Int) {

    }

    override fun onDayAndNightModeChanged(p0: Int) {

    }

    override fun onBroadcastModeChanged(p0: Int) {

    }

    override fun onScaleAutoChanged(p0: Boolean) {

    }

    override fun onLocationChange(p0: AMapNaviLocation?) {
        Log.i(TAG,"onLocationChange ")

    }

    override fun getCustomMiddleView(): View? {
        return null
    }

    override fun onReCalculateRoute(i: Int) {

    }

    override fun onExitPage(i: Int) {

    }

    override fun onStrategyChanged(i: Int) {

    }

    override fun onStopSpeaking() {

    }
}
