package unnamed

import android.content.Context
import com.jallenia.base.util.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq

/*
 * Stand-in for WeChat login and WeChat pay, because the app's WeChat Open Platform registration (app id and signed
 * package) is not available here: both report that WeChat is unavailable; no login or payment result is ever sent.
 */
class WechatHelper(private val context: Context) {
    /** 微信支付；替身：提示不可用，订单保持未支付 */
    fun pay(req: PayReq) {
        // req is not used, so no payment starts and no pay result callback follows.
        ToastUtil.showShort("微信支付暂不可用")
    }

    /** 微信登录（state 原样回传）；替身：提示不可用，不发送登录结果 */
    fun login(state: String) {
        // state is not used, so nothing is returned to the caller.
        ToastUtil.showShort("微信登录暂不可用")
    }
}
