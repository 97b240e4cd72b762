/*
 * Builds and drives the bottom "more" sheet for one ringtone, and turns each menu choice into an
 * action: set ringtone, download, favorite toggle, ring-back tone, details or delete.
 * showMoreSheet fills a grid from moreSheetData, and a tap goes through handleMoreAction before
 * the sheet closes. The ringtone path may first run a reward video, then opens SetRingDialog after
 * a short delay. From there, onSure chains into the charge dialog. The favorite path posts a
 * collect request inside the activity's lifecycle scope and broadcasts a FavoriteEvent on success.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.MoreBottomSheetDialogBinding
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.BottomTypeEnum
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import com.evnelia.dudu.repository.bean.MoreSheetBean
import com.evnelia.dudu.ui.dialog.MyBottomSheetDialog
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.MoreSheetAdapter
import com.evnelia.dudu.ui.play.dialog.SetChargeDialog
import com.evnelia.dudu.ui.play.dialog.SetRingDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import snow.player.audio.MusicItem

object MoreSheetHelper {
    /**
     * Shows SetChargeDialog and hands the chosen ChargeTypeEnum, with the same url, title and id,
     * to RingtoneSetter; closing the dialog without a choice does nothing.
     */
    fun showSetChargeDialog(
        url: String,
        title: String,
        musicId: String,
        activity: AdBaseActivity<*, *>,
        fragmentManager: FragmentManager
    ){
        SetChargeDialog(object : SetChargeDialog.OnChargeSureListener{
            override fun onChargeSelected(type: ChargeTypeEnum) {

                RingtoneSetter.setChargeRingtone(url, title, musicId, type, activity,false)

            }

            override fun dismiss() {
            }

        }).show(fragmentManager,SetChargeDialog::class.java.simpleName)
    }

    /**
     * Opens the menu sheet for ringtoneBean. Callers get callbacks for details and delete, and
     * dismiss runs whenever the sheet closes. canDelete adds a delete entry, and isCollected picks
     * the favorite label and tells the toggle which way to go.
     */
    fun showMoreSheet(
        context: Context,
        view: View,
        fragmentManager: FragmentManager,
        ringtoneBean: RingtoneBean,
        isCollected: Boolean,
        toDetail: (RingtoneBean) -> Unit,
        canDelete: Boolean = false,
        delete: (RingtoneBean) -> Unit = {},
        dismiss: () -> Unit = {},
    ) {
        val dialog = MyBottomSheetDialog(context)
        val dialogBinding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(context))
        val recyclerView = dialogBinding.recyclerView
        // The adapter is given the ringtone id along with the item list.
        val moreSheetAdapter = MoreSheetAdapter(ringtoneBean.id)

        // 列数取默认菜单项的数量
        recyclerView.layoutManager = GridLayoutManager(context, moreSheetData().size)
        recyclerView.adapter = moreSheetAdapter
        // The column count comes from the default list, while these items may have more entries.
        // With canDelete true and the ring-back entry shown, six items sit in five columns, so the
        // delete entry wraps to a second row.
        moreSheetAdapter.setList(moreSheetData(canDelete,isCollected))

        // The context is cast to AdBaseActivity on every tap, so showMoreSheet must be called with
        // such an activity or the tap throws.
        moreSheetAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val data = adapter.data[position] as MoreSheetBean

            handleMoreAction(
                context = context as AdBaseActivity<*, *>,
                view = view,
                fragmentManager = fragmentManager,
                data = data,
                ringtoneBean = ringtoneBean,
                isCollected = isCollected,
                toDetail = { toDetail(ringtoneBean) },
                delete = { delete(ringtoneBean) }
            )

            // Dismissing here also fires the dismiss listener below, so the caller's dismiss
            // callback runs after every handled tap.
            dialog.dismiss()
        }

        dialogBinding.cancelText.setOnClickListener {
            dialog.dismiss()
        }

        // This listener covers every way the sheet closes: an item tap, the cancel text, or a
        // dismissal outside the sheet.
        dialog.setOnDismissListener {
            dismiss()
        }

        dialog.setContentView(dialogBinding.root)

        // 设置 BottomSheet 容器背景为透明
        val bottomSheet = dialog.window?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
        // If the window or the container view is not found, the safe calls skip the background
        // change and the sheet still shows.
        bottomSheet?.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // 设置 BottomSheet 显示在底部
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)

        // 展示弹窗
        dialog.show()
    }

    /**
     * 转换moreSheet页面事件
     */
    private fun handleMoreAction(
        context: AdBaseActivity<*, *>,
        view: View,
        fragmentManager: FragmentManager,
        data: MoreSheetBean,
        ringtoneBean: RingtoneBean,
        isCollected: Boolean,
        toDetail:() -> Unit,
        delete: (RingtoneBean) -> Unit
    ){
        // Types with no branch here fall into the empty else, so an unhandled entry just closes
        // the sheet.
        when (data.type) {
            //设置铃声
            BottomTypeEnum.RING -> {
                showSetRingDialog(context,
                    view,ringtoneBean.url,ringtoneBean.musicName,
                    ringtoneBean.id,fragmentManager)
            }

            //分享
            BottomTypeEnum.SHARE -> {
                ShareHelper(context).share(ringtoneBean, context)
            }

            //下载
            BottomTypeEnum.UPLOAD -> {
                // Duration and play count are strings on the bean. A non-numeric value such as ""
                // or "3:20" fails toIntOrNull and becomes 0 before autoDuration is applied.
                val downLoadBean = MusicItem.Builder()
                    .setMusicId(ringtoneBean.id)
                    .setTitle(ringtoneBean.musicName)
                    .setArtist(ringtoneBean.singer)
                    .setAlbum(ringtoneBean.desc)
                    .setDuration(ringtoneBean.duration.toIntOrNull()?:0)
                    .autoDuration()
                    .setPlayCount(ringtoneBean.playCount.toIntOrNull()?:0)
                    .setUri(ringtoneBean.url)
                    .setIconUri(ringtoneBean.iconUrl).build()
                RingDownLoadUtil.downloadMusic(context,downLoadBean)
            }

            //收藏
            BottomTypeEnum.FAVORITE -> {
                // isCollected is the current state, so passing true sends a cancel request and
                // false sends a collect request.
                collectRing(context, ringtoneBean.id, isCollected)
            }

            //详情
            BottomTypeEnum.DETAIL -> {
                toDetail()
            }

            BottomTypeEnum.DELETE -> {
                delete(ringtoneBean)
            }

            BottomTypeEnum.CRBT -> {
                DialogHelper.showThirdPartyServiceDialog(context,ringtoneBean.id)
            }

            else -> {

            }
        }
    }

    /**
     * 更多按钮
     */
    private fun moreSheetData(canDelete: Boolean =false, isCollected: Boolean = false): MutableList<MoreSheetBean> {
        // Entries are always added in this order: ring, download, favorite, optional ring-back
        // tone, details, optional delete. The list therefore holds four to six items.
        val dataList = mutableListOf<MoreSheetBean>()

        dataList.add(
            MoreSheetBean(
                R.drawable.set_ringing_tone_icon,
                "设铃声",
                BottomTypeEnum.RING
            )
        )

        dataList.add(
            MoreSheetBean(
                R.drawable.download_ringing_tone_icon,
                "下载",
                BottomTypeEnum.UPLOAD
            )
        )

        // Both branches use the FAVORITE type and differ only in label, so the action taken
        // depends on the isCollected passed to handleMoreAction.
        if (isCollected){
            dataList.add(
                MoreSheetBean(
                    R.drawable.set_favorite_icon,
                    "取消收藏",
                    BottomTypeEnum.FAVORITE
                )
            )
        }else {
            dataList.add(
                MoreSheetBean(
                    R.drawable.set_favorite_icon,
                    "收藏",
                    BottomTypeEnum.FAVORITE
                )
            )
        }

        // The ring-back tone entry appears only when the project config does not hide it.
        if (ProjectConfig.config.hideCrbRing().not()){
            dataList.add(
                MoreSheetBean(
                    R.drawable.set_crbt_icon,
                    "设彩铃",
                    BottomTypeEnum.CRBT
                )
            )
        }

        dataList.add(
            MoreSheetBean(
                R.drawable.see_detail_icon,
                "查看详情",
                BottomTypeEnum.DETAIL
            )
        )

        // The delete entry reuses the details icon.
        if (canDelete) {
            dataList.add(
                MoreSheetBean(
                    R.drawable.see_detail_icon,
                    "删除",
                    BottomTypeEnum.DELETE
                )
            )
        }

        return dataList
    }

    /**
     * 收藏
     */
    fun collectRing(activity: AdBaseActivity<*,*>, id: String, isCollected: Boolean){
        // The request runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed first.
        activity.lifecycleScope.launch {
            val params = HashMap<String, Any>()
            params["id"] = id
            params["type"] = 1 //1铃声收藏
            // The value is inverted from the current state. An item already collected (true) sends
            // 2 to cancel, and an uncollected one sends 1 to collect.
            params["isCollect"] = if (isCollected) 2 else 1 //1收藏 2取消

            LogUtil.d("dev", "收藏id:${id}")
            val collectResult = request { getApi().ringCollect(params) }
            // The event and toast run only on a successful result. The event carries 1, the same
            // type value sent in the params.
            val success = collectResult.success {
                EventBus.getDefault().post(FavoriteEvent(1))
                if (isCollected){
                    ToastUtil.showShort("取消收藏成功")
                }else {
                    ToastUtil.showShort("收藏成功")
                }
            }
            success.handleResult()
        }
    }

    /**
     * 设铃声弹窗
     */
    fun showSetRingDialog(
        activity: AdBaseActivity<*,*>, view: View,
        url: String, title: String, musicId: String,
        fragmentManager: FragmentManager
    ) {
        // The per-ringtone reward-free flag is passed on as isSkip, so when the ad icon is shown
        // the reward video call decides whether to skip the ad.
        val rewardFree = ProjectConfig.config.isADRewordFree(musicId, false)
        val setRingAction = SetRingAction(view, fragmentManager, title, musicId, url, activity)

        // With the ad icon enabled, the ring dialog opens only through the reward video's success
        // callback. Otherwise it opens at once, still after the delay in SetRingAction.
        if (ProjectConfig.config.isShowAdIcon) {
            activity.startRewardVideoAD(adSuccess = setRingAction, isSkip = rewardFree)
        }else {
            setRingAction.invoke()
        }
    }

    /**
     * Implements the function type () -> Unit so one instance can serve as the ad success callback
     * or be invoked directly. It captures everything the ring dialog needs.
     */
    private class SetRingAction(
        private val view: View,
        private val fragmentManager: FragmentManager,
        private val title: String,
        private val musicId: String,
        private val url: String,
        private val activity: AdBaseActivity<*, *>
    ) : () -> Unit {
        override fun invoke() {
            // The dialog is posted through the view with a 500 ms delay rather than shown inline.
            view.postDelayed({
                showRingDialog(fragmentManager, title, musicId, url, activity)
            }, 500)
        }

        private fun showRingDialog(
            fragmentManager: FragmentManager,
            title: String,
            musicId: String,
            url: String,
            activity: AdBaseActivity<*, *>
        ) {
            val listener = object : SetRingDialog.SureListener {
                override fun onTypeSelected(i: Int) {
                    // Any selected type other than 4 goes straight to SetRingtoneUtil. A 4 does
                    // nothing in this method.
                    if (i != 4) {
                        SetRingtoneUtil.setRingtone(i, title, musicId, url, activity, false)
                    }
                }

                override fun onSure() {
                    // Confirming the ring dialog opens the charge dialog with the same ringtone
                    // data and fragment manager.
                    showSetChargeDialog(url, title, musicId, activity, fragmentManager)
                }

                override fun dismiss() {}
            }
            SetRingDialog(listener)
                .show(fragmentManager, SetRingDialog::class.java.simpleName)
        }
    }

}
