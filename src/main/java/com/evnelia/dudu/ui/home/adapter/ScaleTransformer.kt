/*
 * Scales ViewPager pages by their offset from the centre. Pages more than 0.2 away on either side,
 * including those beyond ±1, stay at 0.8, and nearer pages scale to 1 minus that distance.
 */
package com.evnelia.dudu.ui.home.adapter

import android.view.View

import androidx.viewpager.widget.ViewPager

//两侧页面缩放到0.8，靠近中间(偏移0.2以内)时在0.8~1之间缩放
class ScaleTransformer : ViewPager.PageTransformer {
    private val sideScale = 0.8f

    override fun transformPage(page: View, position: Float) {
        if (position < -1) {
            page.scaleX = sideScale
            page.scaleY = sideScale
        } else if (position <= 1) {  // [-1,1]
            if (position < 0) { //[-1，0)
                // A position of -0.1 gives 0.9; anything below -0.2 is clamped to -0.2, giving
                // 0.8.
                val scaleFactor = (if (position < -0.2f) -0.2f else position) + 1.0f

                page.scaleY = scaleFactor
                page.scaleX = scaleFactor
            } else {
                // [0,1]
                val scaleFactor = 1.0f - (if (position > 0.2) 0.2f else position)

                page.scaleY = scaleFactor
                page.scaleX = scaleFactor
            }
        } else {
            page.scaleX = sideScale
            page.scaleY = sideScale
        }
    }

}
