/*
 * Opens the AMap route-planning page in driving mode with built-in voice turned on, shows it
 * through CustomAmapActivity, and passes the page's navigation events to the given
 * CustomerCallBack.
 */
package com.renneTo.driving.amap

import android.content.Context
import android.util.Log
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType

object AMAPUtil {
    fun naviMap(context: Context,callBack: CustomerCallBack){
        Log.i("AMAPUtil","getCustomView "+16)

        val naviPara = AmapNaviParams(Poi(null, null, ""), null, Poi(null, null, ""), AmapNaviType.DRIVER)
        naviPara.setUseInnerVoice(true)

        AmapNaviPage.getInstance().showRouteActivity(context, naviPara, callBack,CustomAmapActivity::class.java)
    }
}
