/*
 * Scales the items of a horizontal RecyclerView so that, at rest, the item in the middle of three
 * visible slots is full size and its neighbours are at 0.85. onScrollStateChanged stores the
 * latest scroll state, and onScrolled uses it to choose which slots to scale. While settling,
 * every attached child is shrunk. When idle, the offset is snapped to a whole item before
 * rescaling. Each scale goes to the ll_root of the child found by a hit test, and the offset is
 * derived from the first visible child.
 */
package com.evnelia.dudu.ui.home.adapter

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ScreenUtils

import unnamed.DisplayUtils

//定义滚动拦截器，控制子View的变化行为
class ScaleScrollListener : RecyclerView.OnScrollListener() {
    // 记录RecyclerView 的state
    private var scrollState = 0

    // 每个item的宽度：屏幕宽度减去边距后三等分
    private val itemWidth = (ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(36)) / 3

    /**
     * width即图片显示的长度
     *
     * @param recyclerView
     * @return 滚动距离
     */
    private fun getScrollXDistance(recyclerView: RecyclerView): Int {
        // The cast assumes a LinearLayoutManager; with any other layout manager it throws
        // ClassCastException.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        // With no child laid out for the first visible position, for example when the list is
        // empty, the distance is 0.
        val firstVisibleChildView = linearLayoutManager.findViewByPosition(position) ?: return 0
        val itemWidth = firstVisibleChildView.width
        val left = firstVisibleChildView.left
        // Assumes every item is as wide as the first visible one, using its measured width rather
        // than the itemWidth field: position 2, width 100 and left -30 give 230.
        return position * itemWidth - left
    }

    /**
     * 将x坐标处的item的ll_root缩放到指定比例
     *
     * @param scale 缩放比例
     * @param x item所在的x坐标
     */
    private fun setScale(recyclerView: RecyclerView, scale: Float, x: Float) {
        // Hit-tests at 70dp below the top of the list; where no child lies under the point the
        // result is null and nothing is scaled.
        val itemView = recyclerView.findChildViewUnder(x, DisplayUtils.dpToPx(70).toFloat()) as ViewGroup?
        val ll_root = itemView?.findViewById<LinearLayout>(R.id.ll_root)
        if (ll_root != null) {
            ll_root.scaleX = scale
            ll_root.scaleY = scale
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored because onScrolled receives no state and branches on this value.
        scrollState = newState

        if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {//惯性滑动中
            //全部缩小
            val count = (recyclerView.layoutManager as LinearLayoutManager).childCount
            // Only children currently attached to the layout manager are shrunk.
            for (i in 0 until count) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemView = layoutManager.getChildAt(i)
                if (itemView != null) {
                    val ll_root = itemView.findViewById<LinearLayout>(R.id.ll_root)
                    if (ll_root != null) {
                        ll_root.scaleX = 0.85f
                        ll_root.scaleY = 0.85f
                    }
                }

            }
        } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
            var scrollXDistance = getScrollXDistance(recyclerView)

            //滚动修正到与item对齐的位置
            val overX = scrollXDistance % itemWidth
            // With itemWidth 100, a distance of 270 leaves 70, so the list scrolls forward 30 to
            // 300; a distance of 230 leaves 30, so it scrolls back 30 to 200. The local distance
            // is updated to match the scroll.
            if (overX != 0) {


                if (overX > itemWidth / 2) {
                    scrollXDistance += itemWidth - overX
                    recyclerView.scrollBy(itemWidth - overX, 0)
                } else {
                    scrollXDistance -= overX
                    recyclerView.scrollBy(-overX, 0)
                }
            }
            //修正正在展示的3个,两边动画展示到普通状态
            setScale(recyclerView,
                1.0f,
                (scrollXDistance / itemWidth).toFloat() + 1.5f * itemWidth.toFloat())
            setScale(recyclerView,
                0.85f,
                (scrollXDistance / itemWidth).toFloat() + 0.5f * itemWidth.toFloat())
            setScale(recyclerView,
                0.85f,
                (scrollXDistance / itemWidth).toFloat() + 2.5f * itemWidth.toFloat())
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 获取取初始化完算的，或者每次都动态取
        val scrollXDistance = getScrollXDistance(recyclerView)
        // At rest, only the middle slot is reset to full size here.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动状态
            setScale(recyclerView,
                1.0f,
                (scrollXDistance / itemWidth).toFloat() + 1.5f * itemWidth.toFloat())//修正一下
        } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动中状态

            // The remainder is 0 only when the list sits exactly on an item boundary, which
            // decides below whether the middle slot is full size.
            var overX = scrollXDistance % itemWidth
            // The x positions are view coordinates: the middles of the three item slots.
            setScale(recyclerView,
                0.85f,
                0.5f * itemWidth.toFloat())
            setScale(recyclerView,
                0.85f,
                2.5f * itemWidth.toFloat())

            if (overX == 0) {//整数
                setScale(recyclerView,
                    1.0f,
                    1.5f * itemWidth.toFloat())
            } else {
                setScale(recyclerView,
                    0.85f,
                    1.5f * itemWidth.toFloat())
            }

        }
    }
}
