/*
 * Lets the user edit one ring sheet's name and description, delete it, and see its cover. The
 * screen is opened through the companion launcher, which puts the id, name, cover url and
 * description into intent extras; initView reads them back into fields. Each edit runs as dialog
 * input, then a view-model call, then a LiveData emission, then the matching update method. That
 * method changes the field and the view and posts an UpdateSongSheetEvent. onResume redraws from
 * the fields, so the latest stored values are shown each time the screen comes back.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityEditorSongSheetBinding
import com.evnelia.dudu.event.UpdateSongSheetEvent
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus

class EditorSongSheetActivity :
    AdBaseActivity<EditorSongSheetActivityViewModel, ActivityEditorSongSheetBinding>() {

    /**
     * Set once in initView and handed to the view model, which uses it for later rename, describe
     * and delete calls.
     */
    private var songSheetId: String = ""
    /**
     * These three fields are the single source for what onResume draws and for every posted event;
     * they start empty until initView fills them.
     */
    private var name: String = ""
    private var url: String = ""
    private var desc: String = ""

    companion object {
        /**
         * The extra keys here must match the ones read in initView; otherwise the fields fall back
         * to empty strings.
         */
        fun startActivity(
            context: Context,
            id: String,
            name: String,
            url: String,
            desc: String
        ) {
            val intent = Intent(context, EditorSongSheetActivity::class.java)
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("key_url", url)
            intent.putExtra("key_desc", desc)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        mDataBinding.updateNameLayout.setOnClickListener(this::onRenameClicked)
        mDataBinding.updateDescLayout.setOnClickListener(this::onDescClicked)
        mDataBinding.deleteText.setOnClickListener(this::onDeleteClicked)
    }

    /**
     * Runs only when the view model emits a new name, so the dialog text is shown only after the
     * view model accepts it.
     */
    private fun updateName(name: String) {
        mDataBinding.nameText.text = name
        this.name = name
        ToastUtil.showShort("修改成功")
        // The event carries all three current values, not just the changed one, so receivers get
        // the full sheet state.
        EventBus.getDefault().post(UpdateSongSheetEvent(this@EditorSongSheetActivity.name, desc, url))
    }

    private fun updateDesc(desc: String) {
        mDataBinding.descText.text = desc
        this.desc = desc
        ToastUtil.showShort("修改成功")
        EventBus.getDefault().post(UpdateSongSheetEvent(name, this@EditorSongSheetActivity.desc, url))
    }

    private fun updateCover(url: String) {
        this.url = url
        // The app logo is both placeholder and error image, so it shows while loading and if the
        // url fails.
        Glide.with(mDataBinding.coverImage).load(this@EditorSongSheetActivity.url).centerCrop()
            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.coverImage)
        ToastUtil.showShort("修改成功")
        EventBus.getDefault().post(UpdateSongSheetEvent(name, desc, this@EditorSongSheetActivity.url))

    }

    /**
     * The Boolean is not read; any emission shows the toast and opens MainActivity in a new task.
     */
    private fun onDeleteSuccess(result: Boolean) {
        ToastUtil.showLong("删除成功")
        startActivity(Intent(this@EditorSongSheetActivity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun onRenameClicked(view: View) {
        DialogHelper.showUpdateInfoDialog(
            this@EditorSongSheetActivity,
            "修改名称",
            "请输入铃单名称"
        ) {
            mViewModel.updateName(it)
        }
    }

    private fun onDescClicked(view: View) {
        DialogHelper.showUpdateInfoDialog(
            this@EditorSongSheetActivity,
            "修改描述",
            "请输入铃单描述信息"
        ) {
            // Passes the currently displayed name along with the new description.
            mViewModel.updateDes(mDataBinding.nameText.text.toString(), it)
        }
    }

    private fun onDeleteClicked(view: View) {
        DialogHelper.showCommonConfirmDialog(
            this@EditorSongSheetActivity,
            "确认删除铃单?"
        ) {
            // Runs only after the user confirms; the view model deletes using the id set in
            // initView.
            mViewModel.delRingSheet()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_editor_song_sheet
    }

    override fun initView() {
        // A missing extra becomes an empty string rather than null.
        songSheetId = intent.getStringExtra("key_id") ?: ""
        mViewModel.setId(songSheetId)
        name = intent.getStringExtra("key_name") ?: ""
        url = intent.getStringExtra("key_url") ?: ""
        desc = intent.getStringExtra("key_desc") ?: ""
        mDataBinding.toolbar.titleText.text = "编辑铃单"
        mDataBinding.toolbar.backImage.setOnClickListener(this::onBackClicked)
        initListener()
    }

    /**
     * These observers are the only path by which edits reach the fields, the views and the event
     * bus.
     */
    override fun initDataObserver() {
        mViewModel.nameLiveData.observe(this) {
            updateName(it)
        }
        mViewModel.descLiveData.observe(this) {
            updateDesc(it)
        }
        mViewModel.coverUrlLiveData.observe(this) {
            updateCover(it)
        }
        mViewModel.deleteResult.observe(this) {
            onDeleteSuccess(it)
        }
    }

    override fun statusBarIsDark(): Boolean {
        return true
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun onResume() {
        super.onResume()
        // Repeats the cover load and text setup so that values changed by the update methods are
        // shown again after a pause.
        Glide.with(mDataBinding.coverImage).load(url).centerCrop()

            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.coverImage)
        mDataBinding.nameText.text = name
        mDataBinding.descText.text = desc
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
