/*
 * Opens the AMap route page for driving navigation with empty start and end points. The page is
 * shown in CustomAmapActivity and reports back through the caller's callback.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.renneTo.driving.amap.CustomAmapActivity
import com.renneTo.driving.amap.CustomerCallBack

object AmapUtil {
    public fun naviMap(context: Context,callBack :CustomerCallBack){
        Log.i("AMAPUtil","getCustomView 16")
        val sf: AmapNaviParams = AmapNaviParams(
            Poi(null, null, ""), //起点
            null, Poi(null, null, ""), //终点
           AmapNaviType.DRIVER
        ) //驾车类型
        // Turns on the navigation SDK's own voice prompts.
        sf.setUseInnerVoice(true)

        AmapNaviPage.getInstance().showRouteActivity(
            context, sf, callBack,
            CustomAmapActivity::class.java
        )
    }
}
