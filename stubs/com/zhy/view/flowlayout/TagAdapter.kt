// Stand-in for hongyangAndroid's TagAdapter (com.hyman:flowlayout-lib), because that library is not served
// here: the tags of a TagFlowLayout and the view each one shows.
package com.zhy.view.flowlayout

import android.view.View

abstract class TagAdapter<T>(datas: List<T>?) {

    private val tagDatas: List<T> = datas ?: emptyList()
    internal var layout: TagFlowLayout? = null

    val count: Int get() = tagDatas.size

    fun getItem(position: Int): T = tagDatas[position]

    abstract fun getView(parent: FlowLayout?, position: Int, t: T?): View

    fun notifyDataChanged() {
        layout?.changeAdapter()
    }

    internal fun viewAt(parent: FlowLayout, position: Int): View = getView(parent, position, getItem(position))
}
