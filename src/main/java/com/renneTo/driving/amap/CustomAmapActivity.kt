/*
 * Extends the map library's route activity; its onCreate and onResume overrides only forward to
 * the superclass. Its helper builds, in code, a horizontal LinearLayout holding two centered
 * TextViews that show the same text, and keeps references to both in public fields. Those fields
 * stay null until the helper runs, and each call replaces them.
 */
package com.renneTo.driving.amap

import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.navi.AmapRouteActivity

class CustomAmapActivity() : AmapRouteActivity() {
    var text1: TextView? = null
    var text2: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onResume() {
        super.onResume()
    }


    private fun getCustomView(text: String): View {
        //采用代码方式创建View
        Log.i("kk","getCustomView")
        // The layout is created before the try block, so it is returned even if a step inside
        // fails, possibly with only some children added.
        val ll = LinearLayout(this)
        try {
            ll.orientation = LinearLayout.HORIZONTAL

            //第一个叠加的文本
            text1 = TextView(this)
            text1!!.gravity = Gravity.CENTER
            // Heights and minimum widths are in pixels, so their physical size depends on the
            // screen density.
            text1!!.height = 90
            text1!!.minWidth = 300
            text1!!.text = text

            //第二个叠加的文本
            text2 = TextView(this)
            text2!!.gravity = Gravity.CENTER
            text2!!.height = 90
            text2!!.minWidth = 300
            text2!!.text = text

            //split第一个和第二个叠加，加入到ll中
            ll.gravity = Gravity.CENTER
            ll.addView(text1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            ll.addView(text2, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The params ask for full width and wrap content, but apply then sets the height to
            // exactly 100 px, which overrides wrap content.
            ll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { height = 100 }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ll      //得到自定义的view后，返回
    }
}
