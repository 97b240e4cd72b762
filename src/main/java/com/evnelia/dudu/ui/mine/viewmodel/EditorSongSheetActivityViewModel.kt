/*
 * Sends edit and delete requests for one ring sheet through the repository, each in its own
 * viewModelScope coroutine, and publishes only successful outcomes to LiveData for the screen to
 * observe. Every request uses the sheet id stored by setId, so that id must be set before any
 * request runs.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class EditorSongSheetActivityViewModel : BaseViewModel<NetRepository>() {

    val coverUrlLiveData = MutableLiveData<String>()
    val nameLiveData = MutableLiveData<String>()
    val descLiveData = MutableLiveData<String>()
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Stays empty until setId is called, so requests sent before then carry an empty id.
     */
    private var sheetId: String = ""

    fun delRingSheet() {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = sheetId
            repository.delRingSheet(paramMap).success {
                deleteResult.value = true
            }.handleResult()
        }
    }

    fun setId(id: String) {
        sheetId = id
    }

    /**
     * Sends the name along with the new description, but on success only descLiveData is updated.
     */
    fun updateDes(name: String, desc: String) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = sheetId
            paramMap["name"] = name
            paramMap["desc"] = desc
            repository.editRingSheet(paramMap).success {
                descLiveData.value = desc
            }.handleResult()
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = sheetId
            paramMap["name"] = name
            repository.editRingSheet(paramMap).success {
                nameLiveData.value = name
            }.handleResult()
        }
    }
}
