/*
 * Holds state for the record list screen. Only the views map is exposed, and RecordListAdapter
 * passes it to AdLoader.load for each ad row.
 */
package com.evnelia.dudu.ui.record.viewmodel

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.MultiItemBean

import unnamed.NetRepository

class RecordFragmentViewModel : BaseViewModel<NetRepository>() {

    private var pageIndex = 1
    private val listLiveData = MutableLiveData<List<MultiItemBean>>()


    /**
     * getViews returns this same mutable instance every time, so all ad rows share one map.
     */
    private val views: MutableMap<String, View> = mutableMapOf()
    fun getViews(): MutableMap<String, View> {
        return views
    }


}
