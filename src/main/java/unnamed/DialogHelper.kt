/*
 * Builds, shows and returns the app's modal dialogs. Most functions inflate a layout or view
 * binding, fill its text from arguments or stored config, and wire buttons that dismiss the dialog
 * and run the caller's callbacks. They then set cancelability and window size, call show(), and
 * return the live Dialog. The object keeps no state between calls: per-dialog state such as the
 * VIP countdown job or the chosen payment option lives in locals captured by listeners. Some flows
 * chain dialogs: refusing the agreement or new privacy dialog opens a second privacy confirmation.
 * The password-setup dialog hands its entry to a repeat-entry dialog whose match is stored under
 * the key that the open and close dialogs later compare against.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.startover.AdInit
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.maning.pswedittextlibrary.MNPasswordEditText
import com.evnelia.dudu.databinding.DialogAgreementStrictModeBinding
import com.evnelia.dudu.databinding.DialogCommonUpdateInfoBinding
import com.evnelia.dudu.databinding.DialogCreateRingBellBinding
import com.evnelia.dudu.databinding.DialogDiscountExpiresBinding
import com.evnelia.dudu.databinding.DialogEquityBinding
import com.evnelia.dudu.databinding.DialogPermissionCallShowBinding
import com.evnelia.dudu.databinding.DialogPermissionTipsBinding
import com.evnelia.dudu.databinding.DialogRecordRewordVideoBinding
import com.evnelia.dudu.databinding.DialogToSetOpenBinding
import com.evnelia.dudu.databinding.DialogVipBinding
import com.evnelia.dudu.databinding.DialogYinsiConfirmBinding
import com.evnelia.dudu.databinding.DialogYinsiNewBinding
import com.evnelia.dudu.repository.bean.PermissionEnum
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.ui.vip.VipActivity
import com.evnelia.dudu.ui.web.WebViewActivity
import kotlinx.coroutines.Job

/**
 * 应用内各类弹窗
 */
@SuppressLint("SetTextI18n")
object DialogHelper {

    /**
     * 通用确认弹窗（取消/确定/关闭）
     */
    fun showCommonConfirmDialog(
        activity: Activity,
        title: String?,
        onCompleted: () -> Unit
    ): Dialog? {
        // Confirm dismisses first and then runs onCompleted, so this dialog is already closing
        // when the callback starts; cancel and the close icon only dismiss and run nothing. The
        // result is always the shown dialog, never null, though the return type allows null.
        val dialog = BaseDialog(activity)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_common_confirm, null)
        val tvTitle = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tvOk = contentView.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
        val tvClose = contentView.findViewById<ImageView>(com.jallenia.base.R.id.iv_close)

        // A null title leaves whatever text the layout already defines for tv_title.
        title?.let { tvTitle.text = it }

        tvOk.setOnClickListener {
            dialog.dismiss()
            onCompleted()
        }

        tvCancel.setOnClickListener { dialog.dismiss() }

        tvClose.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(contentView)
        // Not cancelable, so back presses do nothing; only the three buttons close it.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 通用提示弹窗
     */
    fun showCommonTipsDialog(
        activity: Activity,
        title: String?,
        content: String,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Dialog? {
        // Same layout pattern as the confirm dialog, but both callbacks are optional: when one is
        // null, its button only dismisses. Each button dismisses before its callback runs.
        val dialog = BaseDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_tips, null)
        val tvTitle = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_content)
        val tvOk = contentView.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)

        title?.let { tvTitle.text = it }
        tvContent.text = content

        tvOk.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
            onCancel?.invoke()
        }

        dialog.setContentView(contentView)
        // Back presses are ignored, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 彩铃第三方服务提示弹窗
     */
    fun showThirdPartyServiceDialog(
        activity: FragmentActivity,
        videoId: String,
        needShowSelectTip: Boolean = false
    ): Dialog? {
        // The provider is built up front, but what its invoke() does happens in one branch only.
        // With needShowSelectTip, the caller gets the tips dialog back, invoke runs only when the
        // user confirms, and cancel runs nothing. Without it, invoke's own result is returned
        // directly.
        val dialog = ThirdPartyDialogProvider(activity, needShowSelectTip, videoId)

        return if (needShowSelectTip) {
            showCommonTipsDialog(
                activity = activity,
                title = "提示",
                content = "彩铃第三方服务属于自动续费功能，是否确认设置开通该服务",
                onConfirm = { dialog.invoke() }
            )
        } else {
            dialog.invoke()
        }
    }

    /**
     * 协议弹窗（带隐私协议弹窗）
     */
    fun showAgreementDialog(
        activity: AdBaseActivity<*, *>,
        hasNetOutLogin: Boolean,
        onAllowClick: () -> Unit
    ): Dialog? {
        // Full-screen agreement dialog that gates onAllowClick behind a checkbox and sends
        // refusals to the second privacy confirmation.
        val adDialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        // The business id is appended in parentheses only when it is non-empty; an id of "A1"
        // gives the welcome line followed by "(A1)", and an empty id leaves the line unchanged.
        val businessId = AdInit.getBusinessId()
        dialogBinding.dearText.text =
            "欢迎使用畅听铃声库!" + (if (businessId.isNotEmpty()) "($businessId)" else "")

        dialogBinding.descText.text =
            "请你务必审慎阅读、充分理解服务协议与隐私政策各条款，包括但不限于: 为了向你提供应用功能服务，我们需要收集你的设备信息、日志等个人信息。获取相关功能使用权限。你可阅读“服务协议”和“隐私政策”了解详细信息。\n为了更好的向您提供服务，我们需要根据您使用的具体功能向您收集个人信息或者申请权限。如你同意请点击“同意”开始接受我们的服务。"

        // The two link strings are appended side by side, each carrying a click span and a colour
        // span over its full length, so the whole bracketed title is tappable and tinted.
        dialogBinding.agreementText.text = buildSpannedString {
            val link1 = SpannableString("《服务协议》")
            val link2 = SpannableString("《隐私政策》")

            // Opens the web page with the service-agreement title and the serviceLink from
            // ProjectJsonConfig.
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.startActivity(
                        Intent(activity, WebViewActivity::class.java)
                        .putExtra("title", "用户服务协议")
                        .putExtra("url", ProjectJsonConfig.serviceLink)
                    )
                }
            }

            // Opens the web page with the privacy title and the policyLink from ProjectJsonConfig.
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.startActivity(
                        Intent(activity, WebViewActivity::class.java)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", ProjectJsonConfig.policyLink)
                    )
                }
            }

            // Click spans cover index 0 up to the string length, so each link string is clickable
            // from its first to its last character.
            link1.setSpan(clickableSpan1, 0, link1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            link2.setSpan(clickableSpan2, 0, link2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Colour spans use the same bounds as the click spans, so the tinted text is exactly
            // the tappable text.
            link1.setSpan(
                ForegroundColorSpan(Color.parseColor("#4FA3D9")),
                0,
                link1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            link2.setSpan(
                ForegroundColorSpan(Color.parseColor("#4FA3D9")),
                0,
                link2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(link1)
            append(link2)
        }
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod; the
        // transparent highlight hides the background that would otherwise flash behind a pressed
        // link.
        dialogBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        dialogBinding.agreementText.highlightColor = Color.TRANSPARENT

        // Allow works only when the checkbox is ticked; otherwise a toast asks the user to read
        // and agree and the dialog stays open. On success, onAllowClick runs before the dismiss.
        dialogBinding.allowButton.setOnClickListener { v: View? ->
            if (dialogBinding.checkBox.isChecked) {
                onAllowClick.invoke()
                adDialog.dismiss()
            } else ToastUtil.showShort("请先阅读并同意协议")
        }
        // Refusal opens the second privacy dialog with the same onAllowClick, then closes this
        // one, so agreeing in that second dialog still reaches the caller's callback.
        dialogBinding.notAllowButton.setOnClickListener { v: View? ->
            showPrivacyPolicyDialog(
                activity,
                onAllowClick
            )
            adDialog.dismiss()
        }
        // When hasNetOutLogin is false only the button label changes to the exit text; the click
        // handler stays the same.
        if (!hasNetOutLogin) {
            dialogBinding.notAllowButton.text = "退出"
        }
        // The feed ad is loaded into adContent by the host activity unless black-ad mode is on, in
        // which case that container is left as inflated.
        if (!AdInit.isBlackAd()) {
            activity.adStartFeed(dialogBinding.adContent)
        }
        adDialog.setContentView(dialogBinding.root)
        // The window is stretched to fill the screen each time the dialog is shown.
        adDialog.setOnShowListener { dialog: DialogInterface? ->
            val window = adDialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Neither outside touches nor back presses close it, so the user must choose allow or
        // refuse.
        adDialog.setCanceledOnTouchOutside(false)
        adDialog.setCancelable(false)
        adDialog.show()
        return adDialog
    }

    /**
     * 服务优惠弹窗
     */
    fun showDiscountExpiresDialog(
        activity: FragmentActivity,
        content: String,
        icon: Int,
        sure: () -> Unit
    ): Dialog? {
        // Discount offer dialog with one action; confirming runs sure before dismissing.
        val dialog = Dialog(activity, com.jallenia.base.R.style.NormalDialogStyle)
        val binding = DialogDiscountExpiresBinding.inflate(activity.layoutInflater)
        binding.tvContent.text = content
        binding.ivIcon.setImageResource(icon)
        binding.llSure.setOnClickListener {
            sure.invoke()
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        // Width and height are set after setContentView, so the dialog spans the screen width
        // while its height follows the content.
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        dialog.setOnDismissListener { }
        // Outside touches and back presses close the dialog without calling sure.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 隐私协议弹窗（带隐私协议弹窗）
     */
    fun showPrivacyDialogNew(
        activity: AdBaseActivity<*, *>,
        hasNetOutLogin: Boolean,
        onAllowClick: () -> Unit
    ): Dialog? {
        // New privacy dialog with the same texts and links as the agreement dialog. There is no
        // separate checkbox check: tapping the allow row ticks the box itself and accepts after a
        // short delay.
        val adDialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogYinsiNewBinding.inflate(activity.layoutInflater)
        val businessId = AdInit.getBusinessId()
        dialogBinding.dearText.text =
            "欢迎使用畅听铃声库!" + (if (businessId.isNotEmpty()) "($businessId)" else "")

        dialogBinding.descText.text =
            "请你务必审慎阅读、充分理解服务协议与隐私政策各条款，包括但不限于: 为了向你提供应用功能服务，我们需要收集你的设备信息、日志等个人信息。获取相关功能使用权限。你可阅读“服务协议”和“隐私政策”了解详细信息。\n为了更好的向您提供服务，我们需要根据您使用的具体功能向您收集个人信息或者申请权限。如你同意请点击“同意”开始接受我们的服务。"

        dialogBinding.agreementText.text = buildSpannedString {
            val link1 = SpannableString("《服务协议》")
            val link2 = SpannableString("《隐私政策》")

            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.startActivity(
                        Intent(activity, WebViewActivity::class.java)
                        .putExtra("title", "用户服务协议")
                        .putExtra("url", ProjectJsonConfig.serviceLink)
                    )
                }
            }

            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.startActivity(
                        Intent(activity, WebViewActivity::class.java)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", ProjectJsonConfig.policyLink)
                    )
                }
            }

            link1.setSpan(clickableSpan1, 0, link1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            link2.setSpan(clickableSpan2, 0, link2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            link1.setSpan(
                ForegroundColorSpan(Color.parseColor("#4FA3D9")),
                0,
                link1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            link2.setSpan(
                ForegroundColorSpan(Color.parseColor("#4FA3D9")),
                0,
                link2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(link1)
            append(link2)
        }
        dialogBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        dialogBinding.agreementText.highlightColor = Color.TRANSPARENT

        // Forcing the box checked, then waiting 700 ms, leaves the tick visible before
        // onAllowClick runs and the dialog closes. The box's earlier state does not affect the
        // outcome.
        dialogBinding.allowLayout.setOnClickListener { v: View? ->
            dialogBinding.checkBox.isChecked = true
            dialogBinding.checkBox.postDelayed({
                onAllowClick.invoke()
                adDialog.dismiss()
            }, 700)
        }

        // A tap on the checkbox toggles it first, then this forwards to the allow row, which sets
        // it checked again. Either control therefore ends in the same delayed accept with the box
        // ticked.
        dialogBinding.checkBox.setOnClickListener { v: View? ->
            dialogBinding.allowLayout.performClick()
        }

        // Same refusal path as the agreement dialog: open the second privacy dialog with the same
        // callback, then close this one.
        dialogBinding.notAllowText.setOnClickListener { v: View? ->
            showPrivacyPolicyDialog(
                activity,
                onAllowClick
            )
            adDialog.dismiss()
        }

        // With hasNetOutLogin false only the label switches to the exit text; tapping still opens
        // the second dialog.
        if (!hasNetOutLogin) {
            dialogBinding.notAllowText.text = "退出"
        }
        if (!AdInit.isBlackAd()) {
            activity.adStartFeed(dialogBinding.adContent)
        }
        adDialog.setContentView(dialogBinding.root)
        adDialog.setOnShowListener { dialog: DialogInterface? ->
            val window = adDialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        adDialog.setCanceledOnTouchOutside(false)
        adDialog.setCancelable(false)
        adDialog.show()
        return adDialog
    }

    /**
     * 隐私政策二次弹窗
     */
    @SuppressLint("MissingInflatedId")
    private fun showPrivacyPolicyDialog(activity: AdBaseActivity<*, *>, onAllowClick: () -> Unit): Dialog? {
        // Second-chance privacy dialog reached only by refusing one of the two agreement dialogs
        // above.
        val adDialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogYinsiConfirmBinding.inflate(activity.layoutInflater)
        dialogBinding.titleText.text = "您需要同意本隐私政策才能继续使用畅听铃声库APP"
        // Agreeing here runs the original onAllowClick and then closes, giving the same outcome as
        // agreeing in the first dialog.
        dialogBinding.allowButton.setOnClickListener { v ->
            onAllowClick.invoke()
            adDialog.dismiss()

        }

        // In the special channel only the host activity is finished; otherwise every activity in
        // ProjectConfig.activityList is finished, then the dialog is dismissed.
        dialogBinding.notAllowButton.setOnClickListener { v ->
            // 遍历副本，finish 时会修改原列表
            if (AppConfig.isSpecialChannel()) activity.finish()
            else ProjectConfig.activityList.toList().forEachIndexed { _, item -> item.finish() }
            adDialog.dismiss()
        }
        adDialog.setContentView(dialogBinding.root)
        adDialog.setOnShowListener { dialog: DialogInterface? ->
            val window = adDialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        adDialog.setCanceledOnTouchOutside(false)
        adDialog.setCancelable(false)
        adDialog.show()
        return adDialog
    }

    // region 权限申请、设置
    /**
     * 权限通用引导弹窗
     */
    fun showPermissionIntroDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ): Dialog? {
        // Unlike the confirm dialog, onConfirm runs before dismiss, so the dialog is still showing
        // when the callback starts.
        val dialog = BaseDialog(activity)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_permission_intro, null)
        val tvConfirm = contentView.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 权限申请引导弹窗
     */
    fun showPermissionRequestDialog(
        activity: Activity,
        title: String,
        permissionType: Int,
        onClick: () -> Unit,
        onCancel: () -> Unit
    ): Dialog? {
        // Permission request prompt whose texts and icon are chosen by permissionType.
        val dialog = BaseDialog(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tip, null)
        val ivPermission = contentView.findViewById<ImageView>(R.id.iv_permission)
        val tvCancel = contentView.findViewById<View>(com.jallenia.ad.R.id.tv_cancel)
        val tvTitle = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(com.jallenia.ad.R.id.tv_content)
        val tvPermissionTip = contentView.findViewById<TextView>(com.jallenia.base.R.id.tv_tip)
        val tvSure = contentView.findViewById<TextView>(R.id.tv_sure)

        tvTitle.text = title
        // Types 1 and 2 build the tip from the title; type 3 uses a fixed feature name and shares
        // type 2's icon. Any other value sets none of the three, leaving the layout's default
        // content, tip and image.
        when (permissionType) {
            1 -> {
                tvContent.text = "需要使用存储权限"
                tvPermissionTip.text = "${title}需要使用存储权限请前往授予"
                ivPermission.setImageResource(R.drawable.icon_permission_strorage_tip)
            }

            2 -> {
                tvContent.text = "需要使用系统设置权限"
                tvPermissionTip.text = "${title}需要使用系统设置权限请前往授予"
                ivPermission.setImageResource(R.drawable.icon_permission_set)
            }

            3 -> {
                tvContent.text = "需要通知使用权"
                tvPermissionTip.text = "闪光功能需要通知使用权限请前往授予"
                ivPermission.setImageResource(R.drawable.icon_permission_set)
            }
        }

        // Cancel only dismisses; the dismiss listener below then runs onCancel.
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvSure.setOnClickListener {
            // onClick runs before dismiss. However the prompt closes, onCancel runs then.
            onClick()
            dialog.dismiss()
        }
        dialog.setOnDismissListener { onCancel() }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    //endregion

    /**
     * 权限已关闭、前往设置弹窗
     */
    fun showPermissionSettingDialog(
        context: Activity,
        permissionEnum: PermissionEnum,
        sure: () -> Unit
    ): Dialog? {
        // Plain Dialog with the default theme; its window background is made transparent below so
        // only the bound layout's own shape shows.
        val dialog = Dialog(context)
        val dialogBinding = DialogToSetOpenBinding.inflate(context.layoutInflater)
        // Six enum values get a specific closed-permission message; every other value falls
        // through to the generic message.
        when (permissionEnum) {
            PermissionEnum.WRITE_EXTERNAL_STORAGE -> dialogBinding.permissionText.text =
                "读写权限已关闭，是否前往设置中打开"

            PermissionEnum.READ_PHONE_STATE -> dialogBinding.permissionText.text =
                "读取手机状态权限已关闭，是否前往设置中打开"

            PermissionEnum.CALL_PHONE -> dialogBinding.permissionText.text =
                "拨打电话权限已关闭，是否前往设置中打开"

            PermissionEnum.READ_CALL_LOG -> dialogBinding.permissionText.text =
                "读取通讯录权限已关闭，是否前往设置中打开"

            PermissionEnum.READ_CONTACTS -> dialogBinding.permissionText.text =
                "读取手机联系人权限已关闭，是否前往设置中打开"

            PermissionEnum.ANSWER_PHONE_CALLS -> dialogBinding.permissionText.text =
                "接听电话权限已关闭，是否前往设置中打开"

            else -> dialogBinding.permissionText.text = "权限已关闭，是否前往设置中打开"
        }

        // sure runs before dismiss. Cancel, back presses and outside touches all dismiss without
        // calling it.
        dialogBinding.sureButton.setOnClickListener {
            sure.invoke()
            dialog.dismiss()
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
        )
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 权限提示
     */
    fun showPermissionTipsDialog(context: Activity, typeCode: Int): Dialog? {
        // Top-anchored banner listing permission rows; typeCode decides which rows are removed
        // before the dialog shows.
        val dialog = Dialog(context)
        val dialogBinding = DialogPermissionTipsBinding.inflate(context.layoutInflater)
        // Type 1 hides the storage and phone-state rows whose permissions are already granted, so
        // only missing ones stay listed.
        if (typeCode == 1) {
            if (PermissionManager.hasStoragePermission()) {
                dialogBinding.storePermissionLayout.setGone()
            }
            if (PermissionManager.hasPhoneStatePermission()) {
                dialogBinding.phonePermissionLayout.setGone()
            }
        }
        // Type 2 always hides the phone-state row, whatever is granted.
        if (typeCode == 2) {
            dialogBinding.phonePermissionLayout.setGone()
        }

        // Type 3 checks storage and record-audio instead of phone state. Any typeCode other than 1
        // to 3 shows every row as inflated.
        if (typeCode == 3) {

            if (PermissionManager.hasStoragePermission() ){
                dialogBinding.storePermissionLayout.setGone()
            }
            if ( PermissionManager.hasRecordAudioPermission()) {
                dialogBinding.audioPermissionLayout.setGone()
            }

        }
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
        )
        // A dim amount of zero leaves the screen behind undarkened, so the banner reads as an
        // overlay rather than a modal.
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // Attributes are changed after show() and written back. Gravity top pins the window to the
        // top edge. The width is 80 pixels less than ScreenUtils' screen width, so a 1080-wide
        // screen gives 1000. The animation style is set here too.
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.TOP
        wlp?.width = ScreenUtils.getScreenWidth() - 80
        wlp?.windowAnimations = R.style.MyDialogAnimationCenter
        dialog.window?.attributes = wlp
        return dialog
    }

    /**
     * 来电秀权限提示弹窗
     */
    fun showPermissionCallShowDialog(context: Activity): Dialog? {
        // Same transparent, undimmed, top-anchored presentation as the permission tips banner,
        // with a fixed layout and no options.
        val dialog = Dialog(context)
        val dialogBinding = DialogPermissionCallShowBinding.inflate(context.layoutInflater)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
        )
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // Sizing and position are applied after show() the same way: top gravity, screen width
        // minus 80, and the same animation style.
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.TOP
        wlp?.width = ScreenUtils.getScreenWidth() - 80
        wlp?.windowAnimations = R.style.MyDialogAnimationCenter
        dialog.window?.attributes = wlp
        return dialog
    }

    /**
     * 设置结果弹窗
     */
    fun showSettingResultDialog(
        activity: Activity,
        typeCode: Int,
        isSuccess: Boolean,
        onDismiss: () -> Unit = {}
    ): Dialog? {
        // Short-lived result notice with no buttons: it closes itself after one second and cannot
        // be cancelled by the user.
        val dialog = BaseDialog(activity)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_settings_success, null)
        val tvTip = contentView.findViewById<TextView>(com.jallenia.base.R.id.tv_tip)
        val ivResult = contentView.findViewById<ImageView>(R.id.iv_result)
        if (isSuccess) {
            ivResult.setImageResource(R.drawable.img_setting_success)
        } else {
            ivResult.setImageResource(R.drawable.img_setting_fail)
        }
        // Type codes 1 to 3 pick the feature label; any other code yields an empty label.
        val type = when (typeCode) {
            1 -> {
                "来电视频设置"
            }

            2 -> {
                "壁纸设置"
            }

            3 -> {
                "铃声设置"
            }

            else -> ""
        }
        // The label is joined with the success or failure word. Type 3 with isSuccess false gives
        // the ringtone label plus the failure word; an unknown code gives the bare word.
        tvTip.text = if (isSuccess) type + "成功" else type + "失败"
        // onDismiss is tied to the dismiss listener, so it runs when the timed close fires.
        dialog.setOnDismissListener { onDismiss() }
        // The one-second close is posted on the content view; it is the only path that closes this
        // dialog.
        contentView.postDelayed({ dialog.dismiss() }, 1000)
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 充电设置成功提示弹窗
     */
    fun showChargeSuccessDialog(context: Context): Dialog? {
        // Only the sure button closes this dialog; back presses are ignored.
        val dialog = BaseDialog(context)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_set_charge_success_tip, null)
        val tvSure = contentView.findViewById<TextView>(R.id.tv_sure)
        tvSure.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 权益弹窗，不展示广告图标时直接发放奖励
     */
    fun showEquityDialog(
        activity: AdBaseActivity<*, *>,
        onWatch: () -> Unit,
        onReward: () -> Unit
    ): Dialog? {
        // When the ad icon is turned off, the reward is granted at once and null is returned, with
        // no dialog shown.
        if (!ProjectConfig.getConfig().isShowAdIcon) {
            onReward()
            return null
        }
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogEquityBinding.inflate(activity.layoutInflater)
        if (ProjectConfig.getConfig().isShowAdIcon) {
            dialogBinding.equityLayout.setVisible()
        } else {
            dialogBinding.equityLayout.setGone()
        }

        // Closing runs neither callback.
        dialogBinding.closeImage.setOnClickListener {
            dialog.dismiss()
        }
        // The VIP screen opens after the dialog is dismissed; neither onWatch nor onReward runs on
        // this path.
        dialogBinding.vipText.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(activity, VipActivity::class.java)
            activity.startActivity(intent)
        }
        // Choosing to watch dismisses and calls onWatch. onReward is not called from the dialog,
        // so granting the reward after watching is left to onWatch's caller.
        dialogBinding.equityLayout.setOnClickListener {
            dialog.dismiss()
            onWatch()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 观看激励视频可立即开通弹窗
     */
    fun showRewardVideoDialog(
        activity: FragmentActivity,
        onCancel: () -> Unit,
        onAllowClick: () -> Unit,
        tryLookSeconds: Int
    ): Dialog? {
        // Full-screen offer with two actions plus a close icon; each action dismisses after its
        // callback runs.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogRecordRewordVideoBinding.inflate(activity.layoutInflater)
        // Confirm runs onAllowClick, then dismisses.
        dialogBinding.confirmButton.setOnClickListener {
            onAllowClick()
            dialog.dismiss()
        }

        // The seconds count is baked into the label once; 15 gives the open-now text followed by
        // "(15)". Nothing here counts it down.
        dialogBinding.cancelButton.text = "立即开通(" + tryLookSeconds + ")"
        // This button, despite its open-now label, reports onCancel before dismissing.
        dialogBinding.cancelButton.setOnClickListener {
            onCancel()
            dialog.dismiss()
        }
        // With the ad icon turned off in config, the ad image is removed from layout.
        if (!ProjectConfig.getConfig().isShowAdIcon) {
            dialogBinding.adImage.visibility = View.GONE
        }

        // The close icon dismisses without calling either callback.
        dialogBinding.closeIcon.setOnClickListener { v -> dialog.dismiss() }
        dialog.setContentView(dialogBinding.root)
        dialog.setOnShowListener { dialog1: DialogInterface? ->
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 创建铃单弹窗
     */
    fun showCreateRingBellDialog(activity: AdBaseActivity<*, *>, sure: Function1<String, Unit>): Dialog? {
        // Name-entry dialog for a new ring list; sure receives the typed name.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogBinding = DialogCreateRingBellBinding.inflate(activity.layoutInflater)
        // tvTitle's enabled state follows whether the field currently holds any text.
        dialogBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                dialogBinding.tvTitle.isEnabled = text.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // An empty name shows a toast and keeps the dialog open. The check uses isEmpty, so a name
        // of only spaces passes through unchanged.
        dialogBinding.tvAllow.setOnClickListener {
            val name = dialogBinding.etContent.text.toString()
            if (name.isEmpty()) {
                ToastUtil.showShort("请输入铃单名称")
                return@setOnClickListener
            }
            // sure runs before dismiss and gets the text exactly as typed, with no trimming.
            sure.invoke(name)
            dialog.dismiss()
        }
        dialogBinding.tvNotAllow.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(dialogBinding.root)
        dialog.setOnShowListener { dialog1: DialogInterface? ->
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 修改信息弹窗
     */
    fun showUpdateInfoDialog(
        activity: FragmentActivity,
        title: String,
        hint: String,
        block: Function1<String, Unit>
    ): Dialog? {
        // Single-field edit dialog: title and hint come from the caller, and block receives the
        // accepted text.
        val dialog = Dialog(activity, com.jallenia.base.R.style.NormalDialogStyle)
        val binding = DialogCommonUpdateInfoBinding.inflate(activity.layoutInflater)
        //展示软键盘
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.tvCancel.setOnClickListener { v -> dialog.dismiss() }
        binding.tvTitle.text = title
        binding.etNickName.hint = hint
        binding.btCommit.setOnClickListener {
            // A null Editable becomes an empty string, so checkNotEmpty always gets a non-null
            // value.
            val content = binding.etNickName.text?.toString() ?: ""
            // The dialog closes and the content is delivered only when checkNotEmpty accepts
            // it. Otherwise it stays open.
            if (content.checkNotEmpty(hint)) {
                dialog.dismiss()
                block(content)
            }
        }
        dialog.setContentView(binding.root)
        // The window spans the screen width while its height follows the content.
        val window = dialog.window
        window?.apply {
            val flp = getAttributes()
            flp.width = ViewGroup.LayoutParams.MATCH_PARENT
            flp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = flp
        }
        // Cancel, back presses and outside touches close the dialog without calling block.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * vip弹窗
     */
    fun showVipDialog(
        activity: FragmentActivity,
        vipComboModel: VipComboModel,
        open: Function1<Boolean, Unit>,
        cancel: () -> Unit,
        expire: () -> Unit
    ): Dialog? {
        // VIP purchase sheet with a 300-second offer countdown, a payment-method choice and three
        // exits: open, cancel and expiry.
        val dialog = Dialog(activity, R.style.NormalVipDialogStyle)
        val binding = DialogVipBinding.inflate(activity.layoutInflater)

        // 倒计时任务
        var job: Job? = null
        // 支付方式：true=微信支付，false=支付宝支付
        var selectWechat = false

        // The confirm label depends on whether an account already exists.
        if (UserInfoManager.hasAccount()) {
            binding.openText.setText("立即开通")
        } else {
            binding.openText.setText("微信登录并开通")
        }

        // The llVip1 block is hidden in black-ad mode and shown otherwise.
        if (AdInit.isBlackAd()) {
            binding.llVip1.setGone()
        } else {
            binding.llVip1.setVisible()
        }

        binding.titleText.text = "畅听铃声库永久会员"

        // A null price shows as empty text; only the fake price goes through formatPrice, while
        // the limited-time price is shown as given.
        binding.limitTimePriceText.text = (vipComboModel.limit_time_price ?: "")
        binding.fakePriceText.text = formatPrice(vipComboModel.fake_price ?: "")

        // Initial icons mark the second option as selected, matching selectWechat's default of
        // false. The first row is hidden here, so in this state only the second row can be tapped.
        binding.wechatCheckIcon.setImageResource(R.drawable.icon_vip_confirm_default)
        binding.alipayCheckIcon.setImageResource(R.drawable.icon_vip_confirm_select)
        binding.llPayWechat.setGone()

        // ── 支付方式点击选择 ──
        binding.llPayWechat.setOnClickListener {
            // Each row sets both icons so exactly one appears selected, and updates selectWechat,
            // which confirm reads at tap time.
            binding.wechatCheckIcon.setImageResource(R.drawable.icon_vip_confirm_select)
            binding.alipayCheckIcon.setImageResource(R.drawable.icon_vip_confirm_default)
            selectWechat = true
        }
        binding.llPayAlipay.setOnClickListener {
            binding.wechatCheckIcon.setImageResource(R.drawable.icon_vip_confirm_default)
            binding.alipayCheckIcon.setImageResource(R.drawable.icon_vip_confirm_select)
            selectWechat = false
        }

        // 启动倒计时
        job?.cancel()
        // 300000 ms divided by 1000 gives 300 seconds, so a fresh dialog starts its title
        // countdown from five minutes.
        val durationSec = 300000L / 1000L
        // The title shows the time left; when it runs out the offer closes and expire is called.
        val onTick = { left: Long -> binding.titleText.text = "畅听铃声库永久会员 " + FormatUtils.formatDuration(left.toInt()) }
        // onFinish dismisses first, which also fires the dismiss listener below, then calls
        // expire.
        val onFinish = { dialog.dismiss(); expire() }
        job = CountdownHelper.start(durationSec, onTick, onFinish, activity.lifecycleScope)

        // Only the close button reports cancel; outside touches and back presses dismiss without
        // it.
        binding.closeButton.setOnClickListener {
            cancel()
            dialog.dismiss()
        }

        // open receives the payment choice current at the moment of the tap, then the dialog is
        // dismissed.
        binding.confirmButton.setOnClickListener {
            open(selectWechat)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        // The window spans the screen width while its height follows the content.
        val window = dialog.window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        // Every close path cancels the countdown job and clears the captured reference, including
        // close, confirm, outside touch, back press and onFinish itself.
        dialog.setOnDismissListener {
            job?.cancel()
            job = null
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 青少年模式弹窗
     */
    fun showAdolescentModeDialog(activity: Activity, sure: () -> Unit): Dialog? {
        // Teen-mode notice: one text opens the mode flow through sure, and any other tap just
        // closes.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_adolescent_mode, null)
        val tvTip1: TextView = contentView.findViewById(com.jallenia.base.R.id.tv1)
        val tvTip2: TextView = contentView.findViewById(com.jallenia.base.R.id.tv2)
        val tvSure: TextView = contentView.findViewById(R.id.tv_sure)
        // The text embeds the app name taken from that string resource.
        tvTip1.setText(
            "为呵护未成年人健康成长，" + activity.resources.getString(com.qq.e.R.string.app_name) + "特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
        )
        // Tapping the background dismisses even though the dialog is not cancelable; child views
        // with their own click listeners handle their own taps.
        contentView.setOnClickListener { view: View -> dialog.dismiss() }
        // tvTip2 is the action: it dismisses, then calls sure. tvSure only dismisses.
        tvTip2.setOnClickListener { v: View ->
            dialog.dismiss()
            sure()
        }
        tvSure.setOnClickListener { v: View -> dialog.dismiss() }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 开启青少年模式弹窗
     */
    fun showOpenAdolescentDialog(activity: Activity, open: () -> Unit): Dialog? {
        // Password gate for turning teen mode on; it compares against the password saved by the
        // repeat-entry dialog.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_adolescent_mode_open, null)
        val et: MNPasswordEditText = contentView.findViewById(com.jallenia.base.R.id.et)
        contentView.setOnClickListener { view: View -> dialog.dismiss() }
        // The stored password is read once, when the dialog is built, under the same key that
        // showSetPasswordAgainDialog writes.
        val pwd = MMKVUtil.get("switchAdolescentModePassWord", "") as String
        // Only a complete entry is checked. A match runs open and then dismisses; a mismatch shows
        // a toast and leaves the dialog open.
        et.setOnTextChangeListener { words: String?, isComplete: Boolean ->
            if (isComplete) {
                if (pwd == words) {
                    open()
                    dialog.dismiss()
                } else {
                    ToastUtil.showShort("密码输入错误")
                }
            }
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 关闭青少年模式弹窗
     */
    fun showCloseAdolescentDialog(
        activity: Activity,
        close: () -> Unit
    ): Dialog? {
        // Same gate as the open dialog, but a matching entry runs close.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_adolescent_mode_close, null)
        val et: MNPasswordEditText = contentView.findViewById(com.jallenia.base.R.id.et)
        contentView.setOnClickListener { view: View -> dialog.dismiss() }
        // The stored password is read once when the dialog is built, so it is compared with the
        // value saved at that moment.
        val pwd = MMKVUtil.get("switchAdolescentModePassWord", "") as String
        et.setOnTextChangeListener { words: String?, isComplete: Boolean ->
            if (isComplete) {
                if (pwd == words) {
                    close()
                    dialog.dismiss()
                } else {
                    ToastUtil.showShort("密码输入错误")
                }
            }
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 设置密码弹窗
     */
    fun showSetPasswordDialog(activity: Activity): Dialog? {
        // First step of password setup; nothing is saved here.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_adolescent_mode_set_password, null)
        val et: MNPasswordEditText = contentView.findViewById(com.jallenia.base.R.id.et)
        contentView.setOnClickListener { view: View -> dialog.dismiss() }
        // Once the entry is complete, this dialog closes and the entered words are passed to the
        // confirmation dialog as the expected password.
        et.setOnTextChangeListener { words, isComplete ->
            if (isComplete) {
                dialog.dismiss()
                showSetPasswordAgainDialog(words, activity)
            }
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 再次输入密码确认弹窗
     */
    fun showSetPasswordAgainDialog(
        password: String,
        activity: Activity
    ): Dialog? {
        // Second step of password setup: the new entry must equal the first one before anything is
        // stored.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_adolescent_mode_set_password_again, null)
        val et: MNPasswordEditText = contentView.findViewById(com.jallenia.base.R.id.et)
        contentView.setOnClickListener { view: View -> dialog.dismiss() }
        et.setOnTextChangeListener { words, isComplete ->
            if (isComplete) {
                // A match saves the entry under the key the open and close dialogs read, then
                // dismisses and shows a success toast. A mismatch keeps the dialog open with the
                // same expected password.
                if (password == words) {
                    MMKVUtil.save("switchAdolescentModePassWord", words)
                    dialog.dismiss()
                    ToastUtil.showShort("密码设置成功")
                } else {
                    ToastUtil.showShort("密码输入错误")
                }
            }
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 时间到期弹窗
     */
    fun showTimeExpireDialog(
        activity: Activity,
        isLate: Boolean,
        close: () -> Unit
    ): Dialog? {
        // Teen-mode time-limit notice; isLate picks the night-time message instead of the
        // daily-usage message.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_adolescent_mode_time_expire, null)
        val tvSure: TextView = contentView.findViewById(R.id.tv_sure)
        val tvTip2: TextView = contentView.findViewById(com.jallenia.base.R.id.tv2)
        if (isLate) {
            tvTip2.text = "晚上22点到次日6点无法使用，请合理安排使用时间。"
        } else {
            // The daily-usage message embeds the app name from the string resource.
            tvTip2.text = "今日您已累计使用" + activity.resources.getString(com.qq.e.R.string.app_name) + "40分钟。根据青少年模式规则，今日无法继续使用，请合理安排使用时间。"
        }
        // Confirm only calls close; this method never dismisses the dialog, and it is not
        // cancelable.
        tvSure.setOnClickListener { v: View ->
            close()
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 联系客服弹窗
     */
    fun showContactServiceDialog(activity: Activity): Dialog? {
        // Contact dialog with a copy action; the background, the close icon and the commit button
        // all dismiss it.
        val dialog: BaseDialog = BaseDialog(activity)
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_contact_service, null)
        val tvQq: TextView = contentView.findViewById(R.id.tv_qq)
        val ivClose: View = contentView.findViewById(com.jallenia.base.R.id.iv_close)
        val btCommit: View = contentView.findViewById(R.id.bt_commit)
        val qqKey = "123456789"
        tvQq.setText("官方客服QQ：" + qqKey)

        // A tap anywhere on the background closes the dialog even though back presses are ignored.
        contentView.setOnClickListener { v: View -> dialog.dismiss() }
        ivClose.setOnClickListener { v: View -> dialog.dismiss() }
        // The dialog is dismissed before copying. A copy failure is only printed, with no message
        // shown to the user.
        btCommit.setOnClickListener { v: View ->
            dialog.dismiss()
            try {
                ClipboardUtils.copyText(qqKey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
