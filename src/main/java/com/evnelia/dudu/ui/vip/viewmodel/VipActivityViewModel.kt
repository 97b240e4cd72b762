/*
 * Drives the VIP purchase screen: it loads the plan list, logs in with a phone code, starts a
 * WeChat or Alipay purchase, and loads member status, publishing each outcome through LiveData.
 * loginAnyBuyVip saves the login and then hands off to buyVipWechat or buyVipAli, so payment only
 * starts after a successful login. The WeChat path only publishes order data for the observer to
 * complete. The Alipay path runs the payment itself, then posts events and sets payResult.
 */
package com.evnelia.dudu.ui.vip.viewmodel

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.event.ZFBResultEvent
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.repository.bean.VipPayWechatBean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.UserInfoManager
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.onFailureOrError
import unnamed.success

class VipActivityViewModel : BaseViewModel<NetRepository>() {
    val comboList = MutableLiveData<List<VipComboModel>>()
    /**
     * Stays null until a non-empty plan list arrives, and buy calls given null do nothing.
     */
    var selectedCombo: VipComboModel? = null
    val memberInfo = MutableLiveData<MemberInfo>()
    val payResult = MutableLiveData<Boolean>()
    var firstLoad = true

    /**
     * Kept private so only this class can post WeChat order data, and observers read it through
     * wechatPayResult.
     */
    private val wechatPayData = MutableLiveData<VipPayWechatBean>()
    val wechatPayResult: LiveData<VipPayWechatBean> = wechatPayData
    /**
     * Set to true when login succeeds and false when it fails, before any purchase starts.
     */
    val wechatBound  = MutableLiveData<Boolean>()

    fun getVipList() {
        viewModelScope.launch {
                    repository.getVipCombos(hashMapOf<String, Any>()).success { vipComboModels ->
                    comboList.value = vipComboModels
                    // An empty list leaves selectedCombo at its previous value.
                    if (vipComboModels.isNotEmpty()){
                        selectedCombo=vipComboModels[0]
                    }
                }.handleResult()
        }
    }

    fun loginAnyBuyVip(
        code: String,
        activity: FragmentActivity,
        combo: VipComboModel?,
        isWechat: Boolean,
        isLimitTime: Boolean
    ) {
        viewModelScope.launch {
                repository.loginByPhone(hashMapOf<String, Any>().apply {
                    put("code", code)
                    // The isLimitTimePrice flag is added only when true and is omitted rather than
                    // sent as 0.
                    if (isLimitTime) {
                        put("isLimitTimePrice", 1)
                    }
                }).success { login ->
                UserInfoManager.saveLoginInfo(login)
                wechatBound.value=true
                LogUtil.d("dev","注册绑定微信成功")
                // Runs inside the success block, so a failed login never starts a payment.
                if (isWechat) {
                    buyVipWechat(combo,isLimitTime)
                } else {
                    buyVipAli(activity, combo,isLimitTime)
                }
            }.onFailureOrError {
                LogUtil.d("dev","注册绑定微信失败")
                wechatBound.value=false
            }
        }
    }


    fun buyVipWechat(combo: VipComboModel?,isLimitTime: Boolean) {
        // A null combo sends no request and updates no LiveData.
        if (combo != null) {
            viewModelScope.launch {
                    repository.buyVipWechat(hashMapOf<String, Any>().apply {
                        // A missing plan id is sent as an empty string.
                        put("vipConfigId", combo.id ?: "")
                        if (isLimitTime) {
                            put("isLimitTimePrice", 1)
                        }
                        // The oaid is read from MMKV storage and defaults to an empty string.
                        put("oaid", MMKVUtil.get("appOaid", ""))
                    }).success { weChat ->
                    wechatPayData.value = weChat
                }.handleResult()
            }
        }
    }

    fun buyVipAli(activity: FragmentActivity, combo: VipComboModel?,isLimitTime: Boolean) {
        if (combo != null) {
            viewModelScope.launch {
                    repository.buyVipAli(hashMapOf<String, Any>().apply {
                        put("vipConfigId", combo.id ?: "")
                        put("oaid", MMKVUtil.get("appOaid", ""))
                        if (isLimitTime) {
                            put("isLimitTimePrice", 1)
                        }
                    }).success { aLiPay ->
                    val deferredResult: Deferred<Map<String, String>?> = async(Dispatchers.IO) {
                        val aliPay = PayTask(activity)
                        aLiPay.applyPayStr?.let { aliPay?.payV2(it, true) }
                    }
                    val result = deferredResult.await()
                    LogUtil.d("支付宝支付结果", result.toString())
                    // A null result gives null and a missing key gives "", and both fall through
                    // to the failure branch.
                    val resultStatus = result?.let { it["resultStatus"] ?: "" }
                    // "9000" is the Alipay status for a successful payment
                    if (TextUtils.equals("9000", resultStatus)) {
                        // The events are posted before payResult so other subscribers learn of the
                        // payment too.
                        EventBus.getDefault().post(ZFBResultEvent(1))
                        EventBus.getDefault().post(RemoveAdStartFeed())
                        payResult.value = true
                    } else {
                        // Alipay's memo text is shown as the toast, or an empty toast if there is
                        // no memo.
                        val msg = result?.let { it["memo"] ?: "" }
                        ToastUtil.showShort(msg ?: "")
                        payResult.value = false
                    }
                }.handleResult()
            }
        }
    }

    fun getVipInfo() {
        viewModelScope.launch {
                repository.getMemberInfo(hashMapOf<String, Any>()).success { member ->
                UserInfoManager.saveMemberInfo(member)
                memberInfo.value = member
            }.handleResult()
        }
    }
}
