/*
 * Binds a song-sheet list that mixes RingtoneBean rows with ad slots, picking the branch by view
 * type. Song rows show text fields, a display number and a more button that reports the bean and
 * its click-time position to moreListener. Ad rows are cleared for ad-free members or passed to
 * AdLoader with viewModel.viewCache.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.viewmodel.SongSheetActivityViewModel
import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class SongSheetAdapter(private val viewModel:SongSheetActivityViewModel,private val moreListener:(RingtoneBean,Int)->Unit): BaseMultiItemQuickAdapter<MultiItemBean,BaseViewHolder>(null) {
    init {
        // 绑定 Item 类型
        addItemType(1, R.layout.item_song_sheet)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when(holder.itemViewType){
            1->{
                val tvTitle = holder.getView<TextView>( com.jallenia.ad.R.id.tv_title)
                val tvSinger = holder.getView<TextView>( R.id.tv_singer)
                val tvDuration = holder.getView<TextView>( com.jallenia.base.R.id.tv_duration)
                val tvPlayCount = holder.getView<TextView>( R.id.tv_play_count)
                val tvNum = holder.getView<TextView>( R.id.tv_num)
                val ivMore = holder.getView<View>( com.jallenia.ad.R.id.iv_more)


                val bean = multiItemBean.data as RingtoneBean
                tvTitle.text = bean.musicName
                tvSinger.text = bean.singer
                // duration is a string, so a non-numeric value falls back to 0 before formatting,
                // while playCount is shown as given.
                tvDuration.text = FormatUtils.formatDuration(bean.duration.toIntOrNull() ?: 0)
                tvPlayCount.text = bean.playCount
                ivMore.setOnClickListener{moreListener(bean,holder.layoutPosition)}


                // 每三项中有一项广告，序号需扣除广告项
                if(ProjectConfig.config.isShowAdIcon){
                    // For example, position 6 gives adCount 2 and number 6+1-2 = 5, and position 0
                    // gives 1. This subtraction depends on the ad-icon flag, a different flag from
                    // the member ad-free check that decides whether ad rows render.
                    val adCount = holder.layoutPosition/3
                    tvNum.text = (holder.layoutPosition+1-adCount).toString()
                }else{
                    tvNum.text = (holder.layoutPosition+1).toString()
                }
            }
            2->{
                //广告
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                if(ProjectConfig.config.isMemberADFree){
                    // Any ad attached during an earlier bind of this reused holder is cleared
                    // before the container is set gone.
                    frameLayout.removeAllViews()
                    frameLayout.setGone()
                }else{
                    // The position string is the key passed to AdLoader along with the view
                    // model's viewCache.
                    AdLoader.load(context,frameLayout,position.toString(),viewModel.viewCache)
                }
            }
        }

    }
}
