/*
 * Loads the user's ring bills from the server, turns each into a RING_BILL entry, appends one
 * CREATE entry and publishes the list through ringBills. createRing sends a new bill name, then
 * reloads the list through getRingBill so observers get the updated list.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.getApi
import unnamed.onFailureOrError
import unnamed.request
import unnamed.success

class MyRingBillFragmentViewModel: BaseViewModel<NetRepository>() {

    val ringBills = MutableLiveData<List<RingBillBean>>()

    fun getRingBill(){
        viewModelScope.launch {
            // The request carries no parameters.
            val map = HashMap<String, Any>()
            repository.getServiceRingBills(map).success {
                // Two server bills give three items: both RING_BILL entries, then the CREATE entry
                // last.
                ringBills.value = it.map { bean ->
                    RingBillBean(RingBillTypeEnum.RING_BILL, bean.id, bean.sheet_name, bean.ring_sheet_items_count, bean.cover_img, bean.desc)
                }.toMutableList().also {list ->
                    // Trailing entry that lets the user create a new ring bill
                    list.add(RingBillBean(RingBillTypeEnum.CREATE, "", "", "", null, null))
                }
            }.onFailureOrError()
        }
    }

    fun createRing(name: String){
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            map["name"] = name
            // Uses getApi directly here, while getRingBill goes through the repository.
            request { getApi().createRingBill(map) }.success {
                delay(500)
                // getRingBill starts its own coroutine, so this call returns at once and a failed
                // reload is handled there.
                getRingBill()
            }.onFailureOrError()
        }
    }
}
