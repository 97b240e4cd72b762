/*
 * Runs the membership purchase screen: it asks the view model for the combo list and member info,
 * shows the user's status and the chosen combo's price, and starts payment through buyVipWechat or
 * buyVipAli depending on mViewModel.firstLoad. LiveData observers registered in initDataObserver
 * bring view-model results back; EventBus handlers take the WeChat login code and the pay
 * outcomes. A user without an account is sent to WeChat login first, and the returned code goes to
 * loginAnyBuyVip with either the back-dialog combo (selectedCombo with autoRenew) or the view
 * model's selection. Every exit goes through finishOrBack, which reopens MainActivity when the
 * screen was started with the "from" extra set to true.
 */
package com.evnelia.dudu.ui.vip

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.startover.AdInit
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.extension.toDate
import com.jallenia.base.extension.toFormatStringYearMonthDay
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityVipBinding
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.event.ZFBResultEvent
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.repository.bean.VipPayWechatBean
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.RemoveBindActivity
import com.evnelia.dudu.ui.vip.adapter.VipAdapter
import com.evnelia.dudu.ui.vip.viewmodel.VipActivityViewModel
import com.evnelia.dudu.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelpay.PayReq

import java.math.BigDecimal

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.ThreadMode

import unnamed.UserInfoManager
import unnamed.DialogHelper
import org.greenrobot.eventbus.Subscribe
import unnamed.WechatHelper
import unnamed.setOnClickDelayListener
import unnamed.CountdownHelper
import unnamed.DisplayUtils
import unnamed.setGone
import unnamed.setDrawableStart
import unnamed.span
import unnamed.parseBigDecimalOrDefault
import unnamed.setVisible

class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {

    companion object

    private var vipAdapter: VipAdapter? = null
    /**
     * Read once from the "from" intent extra in initView; finishOrBack uses it to choose between
     * reopening MainActivity and a normal back.
     */
    private var fromMainFlag: Boolean = false
    /**
     * Toggled by onAgreementClick; the buy button only checks it when
     * ProjectConfig.config.isShowMemberChecker is on.
     */
    private var agreementChecked: Boolean = false
    /**
     * Kept so that updateTemporaryMemberBanner can cancel the previous countdown before it starts
     * a new one on each onResume.
     */
    private var countdownJob: Job? = null
    /**
     * Set only by the back-press dialog and cleared by launchWechatLogin; when it is non-null,
     * onPaySuccessEvent buys this combo instead of mViewModel.selectedCombo.
     */
    private var selectedCombo: VipComboModel? = null
    /**
     * Payment choice from the back-press dialog, passed to loginAnyBuyVip after login; it stays
     * true unless that dialog reports false.
     */
    private var autoRenew: Boolean = true


    override fun statusBarView(): View? = mDataBinding.t.h

    /**
     * 是否允许加载插屏广告
     *
     * @return Boolean
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun initDataObserver() {
        // Two observers watch comboList, so each emission runs both onComboListChanged and
        // onComboListRefreshed.
        mViewModel.comboList.observe(this) { data -> onComboListChanged(data) }
        mViewModel.wechatPayResult.observe(this) { data -> onWechatPayInfo(data) }
        mViewModel.comboList.observe(this) { data -> onComboListRefreshed(data) }
        mViewModel.wechatBound.observe(this) { data -> onLoginStateChanged(data) }
        mViewModel.memberInfo.observe(this) { data -> onMemberInfoChanged(data) }
        mViewModel.payResult.observe(this) { data -> onPayResult(data) }
    }

    override fun initView() {
        mDataBinding.t.g.text = "会员中心"
        mDataBinding.t.g.setTextColor(Color.WHITE)
        mDataBinding.t.b.setImageDrawable(resources.getDrawable(R.drawable.ic_back_white))
        // Hides k and C when AdInit.isBlackAd() is true.
        if (AdInit.isBlackAd()) {
            mDataBinding.k.setGone()
            mDataBinding.C.setGone()
        }
        mDataBinding.t.b.setOnClickListener { onBackClick(it) }
        fromMainFlag = intent.getBooleanExtra("from", false)
        mDataBinding.r.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            vipAdapter = VipAdapter()
            adapter = vipAdapter
        }
        mDataBinding.s.text = "畅听铃声库VIP"
        mDataBinding.u.text = span {
            span("购买即同意") {
                color(Color.parseColor("#666666"))
            }
            span("《会员协议》") {
                color(Color.parseColor("#D32DFD"))
                onClick {
                    WebViewActivity.start(
                        requireContext(), ProjectJsonConfig.memberLink
                    )
                }
            }
        }.build()
        mDataBinding.u.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.u.highlightColor = 0x00000000
        // The agreement toggle on u is attached only when the checker flag is on, and the buy
        // button enforces agreementChecked under the same flag.
        if (ProjectConfig.config.isShowMemberChecker) {
            mDataBinding.u.setDrawableStart(R.drawable.icon_vip_confirm_default)
            mDataBinding.u.setOnClickListener { onAgreementClick(it) }
        }
        mDataBinding.x.setOnClickListener { openRemoveBind(it) }

        mDataBinding.f.setImageResource(R.drawable.icon_vip_confirm_default)
        mDataBinding.c.setImageResource(R.drawable.icon_vip_confirm_select)
        // Starts with firstLoad false, with the f/c icons set to match, so the buy button takes
        // the buyVipAli path until the j listener switches it.
        mViewModel.firstLoad = false
        mDataBinding.j.setGone()
        mDataBinding.j.setOnClickListener { selectAgreeChecked(it) }
        mDataBinding.i.setOnClickListener { selectAgreeUnchecked(it) }
        mDataBinding.a.setOnClickDelayListener {
            //检查是否勾选同意协议
            if (ProjectConfig.config.isShowMemberChecker) {
                if (!agreementChecked) {
                    ToastUtil.showShort("请先勾选同意相关协议")
                    return@setOnClickDelayListener
                }
            }
            //检查是否登录
            if (UserInfoManager.hasAccount()) {
                //检查是否永久VIP
                if (UserInfoManager.isVip()) {
                    val memberInfo = UserInfoManager.getMemberInfo()
                    // A VIP whose member info has a null vipExpireTime counts as permanent and
                    // cannot buy again; updateUserViews uses the same rule to show "永久会员".
                    if (memberInfo != null && memberInfo.vipExpireTime == null) {
                        ToastUtil.showShort("您已经是永久会员")
                        return@setOnClickDelayListener
                    }
                }
                // firstLoad picks the channel here: true calls buyVipWechat and false calls
                // buyVipAli, both with false as the third argument, while the back dialog passes
                // true.
                if (mViewModel.firstLoad) {
                    mViewModel.buyVipWechat(mViewModel.selectedCombo, false)
                } else mViewModel.buyVipAli(this, mViewModel.selectedCombo, false)
            } else launchWechatLogin()
        }
        mDataBinding.z.setOnClickListener { onFreeTrialClick(it) }
        vipAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                onComboItemClick(adapter, view, position)
            }

        }
        // Requests the combo list, fills the user views from cached UserInfoManager data straight
        // away, then asks for fresh member info that reaches onMemberInfoChanged.
        mViewModel.getVipList()
        updateUserViews()
        mViewModel.getVipInfo()
    }

    override fun onBackPressed() {
        // VIP or auto-renewing users leave at once. Everyone else is offered the retention dialog
        // for the first combo, and if no combo list has loaded, back leaves at once too.
        if (UserInfoManager.isVip() || UserInfoManager.isAutoRenewal()) {
            finishOrBack()
            return
        }
        // getOrNull returns null on an empty list, so a missing or empty combo list ends in a
        // normal exit instead of an index exception.
        val data = mViewModel.comboList.value?.getOrNull(0)
        data ?: return finishOrBack()
        DialogHelper.showVipDialog(this, data, { autoRenewal: Boolean ->
            autoRenew = autoRenewal
            if (UserInfoManager.hasAccount()) {
                //处理支付
                if (autoRenewal) {
                    // In the dialog, autoRenewal true goes to buyVipWechat and false goes to
                    // buyVipAli, both flagged true as dialog purchases.
                    mViewModel.buyVipWechat(data, true)
                } else mViewModel.buyVipAli(this, data, true)
            } else {
                launchWechatLogin()
                // This assignment must come after launchWechatLogin, which sets selectedCombo to
                // null; in the other order the login event would lose the dialog's combo.
                selectedCombo = data
            }
        }, {
            finishOrBack()
        }) {
            // The trailing lambda shows the "优惠时间已截止" dialog, and closing it also leaves through
            // finishOrBack.
            DialogHelper.showDiscountExpiresDialog(
                this,
                "优惠时间已截止", R.drawable.icon_doscpimt_expires
            ) { this.finishOrBack() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        when (event.type) {
            1 -> {
                if (event.code.isNotEmpty()) {
                    LogUtil.d("zfj", "微信登录成功")
                    val code = event.code
                    // A non-null selectedCombo means login began from the back dialog, so that
                    // combo and autoRenew are used with true; otherwise the view model's combo and
                    // firstLoad are used with false, the same flags as the matching direct
                    // purchase calls.
                    if (selectedCombo != null) {
                        //处理支付
                        mViewModel.loginAnyBuyVip(
                            code, this, selectedCombo, autoRenew, true
                        )
                    } else {
                        // After the purchase call, getVipInfo is requested so the member views
                        // refresh through the memberInfo observer.
                        mViewModel.loginAnyBuyVip(
                            code, this, mViewModel.selectedCombo, mViewModel.firstLoad, false
                        )
                    }
                    //刷新当前页面数据
                    mViewModel.getVipInfo()
                } else {
                    LogUtil.d("zfj", "微信登录失败")
                    openLoginPage()
                }
            }

            3 -> {
                // The type 3 branch treats errCode 0 as success and leaves the screen; any other
                // code shows the failure interstitial and keeps the user here.
                if (event.errCode == 0) {
                    LogUtil.d("zfj", "微信支付成功")
                    ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
                    finishOrBack()
                } else {
                    LogUtil.d("zfj", "微信支付失败或者取消支付")
                    showPayFailure()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so the banner state and countdown follow any time added by
        // the reward video.
        updateTemporaryMemberBanner()
    }

    private fun updateTemporaryMemberBanner() {
        // Members and black-ad configurations never see view z, and no countdown is started for
        // them.
        if (ProjectConfig.config.isMember || ProjectConfig.config.isBlackAd) {
            mDataBinding.z.setGone()
            return
        }
        // Remaining trial time is the stored temporary-member time minus the service time; zero or
        // less means no trial is running.
        val time = UserInfoManager.getTemporaryMemberTime() - UserInfoManager.getServiceTime()
        val isShowTimes = UserInfoManager.isTodayShown()
        LogUtil.d("zfj", "临时会员时间time：$time")
        LogUtil.d("zfj", "是否显示过免广告：$isShowTimes")
        // z is hidden only when the trial was already shown today and no time is left; for
        // example, shown today with 5000 left keeps it visible.
        if (isShowTimes && time <= 0) {
            mDataBinding.z.setGone()
        } else {
            mDataBinding.z.setVisible()
        }
        if (time > 0) {
            // Cancelling first stops two tickers from writing to z after repeated resumes.
            countdownJob?.cancel()
            countdownJob = CountdownHelper.start(time / 1000, {
                // The tick value is taken as seconds: 3725 gives day 0, hour 1, minute 2 and
                // second 5, and z shows "临时会员还剩02:05s".
                val day = it / 86400
                val hour = it % 86400 / 3600
                val minute = it % 86400 % 3600 / 60
                val second = it % 86400 % 3600 % 60
                val realMinute = if (minute < 10) "0$minute" else minute.toString()
                val realSecond = if (second < 10) "0$second" else second.toString()
                mDataBinding.z.text = "临时会员还剩${realMinute}:${realSecond}s"
            }, {
                // When the countdown ends, z gets its offer text back and the user views are
                // rebuilt.
                mDataBinding.z.text = "观看视频畅享免费试用10分钟"
                updateUserViews()
            }, lifecycleScope)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
        finishOrBack()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Rebuilt only from UserInfoManager: the nickname or "未登录", the member status text and the
     * avatar, with icon_default_avatar as placeholder and on load error.
     */
    private fun updateUserViews() = mDataBinding.run {
        v.text = if (UserInfoManager.hasAccount()) {
            UserInfoManager.getNickname()
        } else {
            "未登录"
        }
        if (UserInfoManager.isVip()) {
            UserInfoManager.getMemberInfo()?.run {
                if (vipExpireTime == null) {
                    A.text = "永久会员"
                } else {
                    // A non-null vipExpireTime is converted with toDate and formatted as
                    // year-month-day for the expiry line.
                    A.text =
                        "会员权益截至日期${
                            (vipExpireTime?.toDate()
                                ?.toFormatStringYearMonthDay())
                        }"
                }
            }
        } else {
            A.text = "未开通"
        }
        val avatarPath = UserInfoManager.getHeadImgUrl()
        Glide.with(d).load(avatarPath).centerCrop().error(R.drawable.icon_default_avatar)
            .placeholder(R.drawable.icon_default_avatar).into(d)
    }

    private fun onMemberInfoChanged(info: MemberInfo) {
        // The emitted info is not read; the views are rebuilt from UserInfoManager.
        updateUserViews()
    }

    private fun onBackClick(view: View) {
        // The toolbar back button goes through onBackPressed, so it gets the same VIP check and
        // retention dialog as the system back.
        onBackPressed()
    }

    private fun onAgreementClick(view: View) {
        //协议
        agreementChecked = !agreementChecked
        // The start drawable of u shows the current agreementChecked state.
        mDataBinding.u.setDrawableStart(if (agreementChecked) R.drawable.ic_login_confirm_select else R.drawable.icon_vip_confirm_default)
    }

    private fun openRemoveBind(view: View) {
        startActivity(Intent(this@VipActivity, RemoveBindActivity::class.java))
    }

    private fun selectAgreeChecked(view: View) {
        mDataBinding.f.setImageResource(R.drawable.icon_vip_confirm_select)
        mDataBinding.c.setImageResource(R.drawable.icon_vip_confirm_default)
        // Switches the buy button to buyVipWechat; selectAgreeUnchecked switches it back to
        // buyVipAli, and the f/c icons mirror the choice.
        mViewModel.firstLoad = true
    }

    private fun selectAgreeUnchecked(view: View) {
        mDataBinding.f.setImageResource(R.drawable.icon_vip_confirm_default)
        mDataBinding.c.setImageResource(R.drawable.icon_vip_confirm_select)
        mViewModel.firstLoad = false
    }

    private fun onFreeTrialClick(view: View) {
        // Users with isMemberADFree get a toast only; anyone else watches a reward video, and the
        // trial is granted only in onADClose.
        if (ProjectConfig.config.isMemberADFree) ToastUtil.showLong("你已是会员用户") else {
            startRewardVideoAD(onADClose = {
                UserInfoManager.addTemporaryMemberTime()
                UserInfoManager.markTodayShown()
                UserInfoManager.onTemporaryMemberStart()
                mDataBinding.z.postDelayed({
                    // Runs 200 ms after the UserInfoManager updates so the banner shows the new
                    // trial time, then shows the "已开启免费试用" dialog, which leaves the screen when
                    // closed.
                    updateTemporaryMemberBanner()
                    DialogHelper.showDiscountExpiresDialog(this, "已开启免费试用", R.drawable.icon_open_free_member) {
                        finishOrBack()
                    }
                }, 200L)
            })
        }
    }

    private fun onComboListChanged(data: List<VipComboModel>) {
        vipAdapter?.setList(data)
        if (data.isNotEmpty()) {
            // The adapter's selectedPosition indexes the new list, with 0 if the adapter is
            // absent; it has to be within the list's bounds.
            bindComboPrices(data[vipAdapter?.selectedPosition ?: 0])
        }
    }

    /**
     * Each field of the server bean is copied into PayReq without change, and WechatHelper starts
     * WeChat pay with it.
     */
    private fun onWechatPayInfo(bean: VipPayWechatBean) {
        val req = PayReq()
        req.appId = bean.appid
        req.nonceStr = bean.noncestr
        req.packageValue = bean.`package`
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.sign = bean.sign
        req.timeStamp = bean.timestamp
        WechatHelper(requireActivity()).pay(req)
    }

    private fun onComboListRefreshed(data: List<VipComboModel>?) {
        updateUserViews()
    }

    private fun onLoginStateChanged(isLogin: Boolean) {
        // A false emission is ignored; on true the views refresh and the price block is rebound
        // for the current combo.
        if (isLogin) {
            updateUserViews()
            mViewModel.selectedCombo?.let { bindComboPrices(it) }
        }
    }


    private fun onPayResult(success: Boolean) {
        // This LiveData result is logged as the Alipay outcome: success leaves with the 5-10s
        // notice, failure shows the failure interstitial.
        if (success) {
            LogUtil.d("zfj", "支付宝支付成功")
            ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
            finishOrBack()
        } else {
            LogUtil.d("zfj", "支付宝支付失败或者取消支付")
            showPayFailure()
        }
    }


    private fun onComboItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        vipAdapter?.selectedPosition = position
        // A full refresh also redraws the previously selected item, not only the clicked one.
        vipAdapter?.notifyDataSetChanged()
        // Items are cast to VipComboModel, so any other item type would throw ClassCastException.
        val data = adapter.getItem(position) as VipComboModel
        mViewModel.selectedCombo = data
        bindComboPrices(data)
    }


    private fun openLoginPage() {
        // Posted to a's queue, so the login flow runs after the current event handler returns.
        mDataBinding.a.post { openLoginActivity() }
    }

    private fun openLoginActivity() {
        // LoginActivity is started from the second callback given to adStartInterstitial, not at
        // once.
        adStartInterstitial({}, {
            startActivity(
                Intent(this, LoginActivity::class.java)
            )
        })
    }

    private fun finishOrBack() {
        if (fromMainFlag) {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            // super.onBackPressed is needed here because calling this.onBackPressed would enter
            // the override, which calls finishOrBack again.
            super.onBackPressed()
        }
    }

    private fun showPayFailure() {
        mDataBinding.a.post { showPayFailureAd() }
    }

    private fun showPayFailureAd() {
        // Both callbacks are empty, so after a failed payment the user simply stays on this
        // screen.
        adStartInterstitial({}, {})
    }

    private fun bindComboPrices(item: VipComboModel) {
        val comboTitle = item.title
        // The ¥ sign is removed before parsing, so "¥29.9" becomes 29.9, and a null price becomes
        // 0.
        val currentPrice =
            (item.price?.replace("¥", "")?.parseBigDecimalOrDefault() ?: BigDecimal(0))
        val originalPrice =
            (item.fake_price?.replace("¥", "")?.parseBigDecimalOrDefault() ?: BigDecimal(0))
        val discount = originalPrice.subtract(currentPrice)
        // Button text depends on login state: logged-in VIPs see "立即续费", other logged-in users
        // "立即开通", and users without an account "微信登录并开通".
        mDataBinding.a.text = span {
            if (UserInfoManager.hasAccount()) {
                span("立即" + (if (UserInfoManager.isVip()) "续费" else "开通") + "   ") {
                    size(DisplayUtils.dpToPx(14))
                }
            } else {
                span("微信登录并开通   ") {
                    size(DisplayUtils.dpToPx(14))
                }
            }
        }.build()
        mDataBinding.y.text = span {
            span("￥") {
                size(DisplayUtils.dpToPx(16))
            }
            // The raw price string follows the ￥ sign at a larger size; a null price leaves only
            // the sign.
            span(item.price ?: "") {
                size(DisplayUtils.dpToPx(24))
            }
        }.build()
    }

    private fun launchWechatLogin() {
        //启动微信登录
        selectedCombo = null
        // Clears selectedCombo first, so a login started from the buy button uses the view model's
        // selection; onBackPressed sets it again right after.
        WechatHelper(requireContext()).login("login")
    }


    /**
     * Returns false; initView sets the title text and back icon to white.
     */
    override fun statusBarIsDark(): Boolean {
        return false
    }

}
