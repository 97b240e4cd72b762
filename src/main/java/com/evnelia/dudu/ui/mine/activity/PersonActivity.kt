/*
 * Shows and edits the signed-in user's profile. It first fills the rows from UserInfoManager and
 * fixed texts, then asks the view model for profile data and the constellation list, and redraws
 * the rows whenever centerInfoData emits. Gender, birthday and constellation are changed through
 * three pickers built once in initView. Each picker's confirm callback only rewrites the row text,
 * and for gender also the gender field. Saving reads those texts back and sends them through
 * dpUpdateUserInfo, so the row TextViews hold the working copy of the edits. Unregistering goes
 * through the view model, and its result comes back through unregisterResult.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.extension.toFormatStringYearMonthDay
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityPersonBinding
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.viewmodel.PersonActivityViewModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.parseColorOrDefault
import unnamed.color
import unnamed.UserInfoManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import unnamed.clearRightDrawable
import unnamed.setRightDrawable

class PersonActivity :  AdBaseActivity<PersonActivityViewModel, ActivityPersonBinding>() {
    /**
     * Label of the current gender. It is "男" or "女" from the server mapping, or an entry of
     * gendersData after picking, which is empty if the picked index has no entry. onSaveClick
     * turns "女" into "2" and anything else into "1".
     */
    private var gender: String = "男"

    // 选择器
    private var constellationPicker: OptionsPickerView<String>? = null
    /**
     * All three pickers stay null until initView builds them. The click handlers use ?. so a click
     * before that does nothing.
     */
    private var genderPicker: OptionsPickerView<String>? = null
    private var datePicker: TimePickerView? = null

    override fun getLayoutId(): Int = R.layout.activity_person


    override fun statusBarView(): View =mDataBinding.vStatusBar

    override fun initDataObserver() {
        // Runs on every emission and overwrites the initial texts set in initView. Missing
        // userInfo fields become empty text, and an empty avatar URL lets Glide fall back to the
        // error avatar.
        mViewModel.centerInfoData.observe(this) { centerInfoBean ->
            // 头像
            Glide.with(mDataBinding.headImage).load(centerInfoBean.userInfo?.head_img_url ?: "")
                .error(R.drawable.icon_default_avatar).centerCrop().into(mDataBinding.headImage)
            // 昵称
            if (!centerInfoBean.userInfo?.nickname.isNullOrEmpty()){
                mDataBinding.tvNickName.text = centerInfoBean.userInfo?.nickname
            }else{
                mDataBinding.tvNickName.text = UserInfoManager.getNickname()
            }
           // 性别
            val sex = centerInfoBean.userInfo?.gender?.toIntOrNull()?:0
            gender = if (sex == 2) "女" else "男"
            mDataBinding.sexText.text = gender

            // 手机号：未绑定时显示右箭头
            val mobile = centerInfoBean.userInfo?.mobile ?: ""
            // An empty number gets a right arrow, the cue that tapping the row opens binding (see
            // onMobileClick). A bound number is shown without it.
            if (mobile.isEmpty()) {
                mDataBinding.tvMobile.setRightDrawable(R.drawable.icon_common_arrow_right)
            } else {
                mDataBinding.tvMobile.clearRightDrawable()
            }
            mDataBinding.tvMobile.text  = mobile

            // 生日
            mDataBinding.birthdayText.text =centerInfoBean.userInfo?.birth?:""
            // 星座
            mDataBinding.constellationText.text =centerInfoBean.userInfo?.constellation?:""
        }

        // Only a true result acts: MainActivity is started with FLAG_ACTIVITY_NEW_TASK, and this
        // activity is not finished here.
        mViewModel.unregisterResult.observe(this) { success ->
                if(success){
                    // 返回主界面
                    val intent = Intent(this,MainActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                    startActivity(intent)
                }
        }
    }

    override fun initView() {
        mDataBinding.backIcon.setOnClickListener {
            onBackPressed()
        }
        if (UserInfoManager.getHeadImgUrl().isNotEmpty()){
            Glide.with(mDataBinding.headImage).load(UserInfoManager.getHeadImgUrl()).centerCrop()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)  // 占位图
                .into(mDataBinding.headImage)

        }
        mDataBinding.idText.text = UserInfoManager.getUserId()
        mDataBinding.tvNickName.text = UserInfoManager.getNickname()
        // These texts stay on screen until centerInfoData emits, which then replaces gender,
        // mobile, birthday and constellation with the server values.
        mDataBinding.sexText.text ="男"
        mDataBinding.tvMobile.text = UserInfoManager.getMobile()?:""
        mDataBinding.birthdayText.text ="2000-09-10"
        mDataBinding.constellationText.text ="天蝎座"
        mDataBinding.tvNickName.clearRightDrawable()
        // The result reaches the screen through the centerInfoData observer.
        mViewModel.getInfo()
        mViewModel.getConstellationList()
        // Pickers are built after getConstellationList is called, but they read the option lists at
        // build time, so those lists must already hold values by then.
        initDatePicker()
        initConstellationPicker()
        initGenderPicker()
        // Listeners are attached last, after all three pickers have been built.
        initListener()
    }
    override fun onResume() {
        super.onResume()
        // Requests the constellation list again on each resume. The picker keeps the list it was
        // given in initConstellationPicker, while onConstellationSelected looks the picked index
        // up in the current value.
        mViewModel.getConstellationList()

    }


    private fun initListener() {
       mDataBinding. sexRow.setOnClickListener { onGenderViewClick(it) }
       mDataBinding. mobileRow.setOnClickListener { onMobileClick(it) }
       mDataBinding. birthdayRow.setOnClickListener { onBirthdayViewClick(it) }
       mDataBinding. constellationRow.setOnClickListener { onConstellationViewClick(it) }
       mDataBinding.logoutButton.setOnClickListener { onLogoutClick(it) }
       mDataBinding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun initDatePicker() {
        // The range starts on today's month and day in 2010 and ends now. The initial selection is
        // today.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2010)
        }

        // 结束日期 (当前日期)
        val endDate = Calendar.getInstance()
        // The flags show the year, month and day wheels and hide hour, minute and second.
        // Confirming calls onDateSelected, while wheel changes and cancel only log.
        datePicker = TimePickerBuilder(this) { date, v ->
            onDateSelected(date, v)
        }.setOnTimeSelectChangeListener { date ->
            onDateChanged(date)
        }.setType(booleanArrayOf(true, true, true, false, false, false)).setOutSideCancelable(true)
            .setOnCancelClickListener { v -> onDateCancel(v) }.setLinePadding(5)
            .setLineSpacingMultiplier(3f).setTitleText("选择年月日").setTitleSize(18).setSubmitTextSize(16)
            .setContentTextSize(18).setBgColor(com.jallenia.ad.R.color.white.color())
            .setTitleColor("#FF999999".parseColorOrDefault())
            .setSubmitColor("#9B42FF".parseColorOrDefault())
            .setTextColorCenter("#FF000000".parseColorOrDefault()).setCancelable(true)
            .setRangDate(startDate, endDate)
            .setDate(endDate).build()

        // Runs only when the picker has a dialog. The content is stretched to full width and
        // pinned to the bottom, and the window slides in with a 0.3 dim.
        datePicker?.dialog?.let {
            val lParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            lParams.leftMargin = 0
            lParams.rightMargin = 0
            datePicker?.dialogContainerLayout?.layoutParams = lParams
            it.window?.run {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
    }


    private fun initConstellationPicker() {
        constellationPicker = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            onConstellationSelected(options1, option2, options3, v)
        }.setCyclic(false).setLinePadding(5).setLineSpacingMultiplier(3f).setTitleText("选择星座")
            .setTitleSize(18).setSubmitTextSize(16).setContentTextSize(18)
            .setBgColor(com.jallenia.ad.R.color.white.color())
            .setTitleColor("#FF999999".parseColorOrDefault())
            .setSubmitColor("#9B42FF".parseColorOrDefault())
            .setTextColorCenter("#FF000000".parseColorOrDefault()).setOutSideCancelable(true)
            .setCenterLabel(true).setCancelable(false).setSelectOptions(0).setDecorView(
                window.findViewById(android.R.id.content)
            ).build()
        // setPicker takes the current value once, so a null list gives a picker with no options.
        // Later changes to constellationsData are not pushed into this picker.
        constellationPicker?.setPicker(mViewModel.constellationsData.value)
    }


    private fun onConstellationViewClick(v: View) {
        constellationPicker?.show()
    }

    private fun onGenderViewClick(v: View) {
        genderPicker?.show()
    }

    private fun initGenderPicker() {
        genderPicker = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            onGenderSelected(options1, option2, options3, v)
        }.setCyclic(false).setLinePadding(5).setLineSpacingMultiplier(3f).setTitleText("选择性别")
            .setTitleSize(18).setSubmitTextSize(16).setContentTextSize(18)
            .setBgColor(com.jallenia.ad.R.color.white.color())
            .setTitleColor("#FF999999".parseColorOrDefault())
            .setSubmitColor("#9B42FF".parseColorOrDefault())
            .setTextColorCenter("#FF000000".parseColorOrDefault()).setOutSideCancelable(true)
            .setCenterLabel(true).setCancelable(false).setSelectOptions(0).setDecorView(
                window.findViewById(android.R.id.content)
            ).build()
        // As with constellations, the options are read from gendersData once, here.
        genderPicker?.setPicker(mViewModel.gendersData.value)
    }

    private fun onBirthdayViewClick(v: View) {
        datePicker?.show()
    }

    private fun onMobileClick(v: View) {
        // Reads the last server data, not the text shown, so the placeholder from UserInfoManager
        // never blocks binding.
        val currentBind = mViewModel.centerInfoData.value?.userInfo?.mobile?:""
        // Only an unbound account opens BindMobileActivity, with extra "Type" = 1. On a bound
        // number the tap does nothing.
        if (currentBind.isEmpty()) {
            var intent = Intent(requireContext(), BindMobileActivity::class.java)
            intent.putExtra("Type", 1)
            startActivity(intent)
        }
    }

    private fun onLogoutClick(v: View) {
        // The outcome comes back through unregisterResult, which is observed in initDataObserver.
        mViewModel.unregister()
    }


    private fun onConstellationSelected(options1: Int, option2: Int, options3: Int, v: View?) {
        // The text is written 300 ms after confirmation inside lifecycleScope, so it is dropped if
        // the activity is destroyed first. An index outside the current list, or a null list,
        // writes empty text.
        lifecycleScope.launch {
            delay(300L)
            val constellation = mViewModel.constellationsData.value?.getOrNull(options1) ?: ""
            mDataBinding.constellationText.text = constellation
        }
    }

    private fun onGenderSelected(options1: Int, option2: Int, options3: Int, v: View?) {
        lifecycleScope.launch {
            delay(300L)
            // The row text and gender get the same entry. An empty entry is later saved as "1" by
            // onSaveClick.
            mDataBinding.sexText.text =mViewModel.gendersData.value?.getOrNull(options1) ?: ""
            gender =mViewModel.gendersData.value?.getOrNull(options1) ?: ""
        }

    }

    /**
     * Values are read from the row texts, so whatever initView or the observer last put there is
     * sent even when nothing was changed. For gender, "女" is sent as "2" and "男" as "1".
     */
    private fun onSaveClick(v: View) {
        mViewModel.dpUpdateUserInfo(
            hashMapOf(
                "constellation" to mDataBinding.constellationText.text.toString(),
                "birth" to mDataBinding.birthdayText.text.toString(),
                "gender" to  if (gender == "女") "2" else "1",
            )
        ) {
            // This lambda is handed to dpUpdateUserInfo, which decides when it runs. It shows a
            // toast and closes the screen.
            ToastUtil.showShort("保存成功")
            finish()
        }
    }

    private fun onDateSelected(date: Date, v: View?) {
        // This text is what onSaveClick later sends as "birth".
        val formattedDate = date.toFormatStringYearMonthDay()
        mDataBinding.birthdayText.text = formattedDate
    }

    /**
     * 选择器日期切换监听
     */
    private fun onDateChanged(date: Date) {
        LogUtil.i("pvTime", "onTimeSelectChanged")
    }

    /**
     * 选择器取消点击监听
     */
    private fun onDateCancel(v: View) {
        LogUtil.i("pvTime", "onCancelClickListener")
    }

    override fun onDestroy() {
        // 关闭日期选择器
        super.onDestroy()
        // Dismisses the date picker, if it was built, and clears the reference.
        datePicker?.let {
            datePicker?.dismiss()
            datePicker = null
        }
    }
}
