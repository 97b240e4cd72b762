/*
 * Binds a mixed list of recently played songs and ad slots, picking the branch from the holder's
 * view type. Type 1 rows read a RingHistoryEntity and send more-button clicks back through
 * moreListener. Type 2 rows either clear their ad container for ad-free members or pass it to
 * AdLoader along with the view model's views.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.mine.viewmodel.RecentlyRingActivityViewModel
import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class RecentlyListenedAdapter(private val viewModel:RecentlyRingActivityViewModel,private val moreListener:(RingHistoryEntity,Int)->Unit): BaseMultiItemQuickAdapter<MultiItemBean,BaseViewHolder>(null){
    init {
        // 绑定 Item 类型
        addItemType(1, R.layout.item_recently_listened)
        addItemType(2, R.layout.item_common_ad_layout)
    }
    /**
     * Only view types 1 and 2 are bound here; any other type leaves the holder untouched.
     */
    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when(holder.itemViewType){
            1->{
                //歌曲
                val iv = holder.getView<ImageView>( com.jallenia.ad.R.id.iv)
                val tvTitle = holder.getView<TextView>( com.jallenia.ad.R.id.tv_title)
                val tvSinger = holder.getView<TextView>( R.id.tv_singer)
                val tvDuration = holder.getView<TextView>( com.jallenia.base.R.id.tv_duration)
                val tvPlayCount = holder.getView<TextView>( R.id.tv_play_count)
                val ivMore = holder.getView<View>( com.jallenia.ad.R.id.iv_more)

                // A type 1 item must carry a RingHistoryEntity, or this cast throws.
                val bean = multiItemBean.data as RingHistoryEntity
                Glide.with(iv).load(bean.iconUri).into(iv)
                tvTitle.text = bean.title
                tvSinger.text = bean.artist
                tvDuration.text = FormatUtils.formatDuration(bean.duration)
                tvPlayCount.text = FormatUtils.formatCount(bean.playCount)
                // layoutPosition is read when the click happens, not at bind time, so the listener
                // gets the row's current position even after items shift.
                ivMore.setOnClickListener{moreListener(bean,holder.layoutPosition)}
            }
            2->{
                //广告
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                if(ProjectConfig.config.isMemberADFree){
                    // Views left from an earlier bind of this recycled holder are removed before
                    // the container is set gone.
                    frameLayout.removeAllViews()
                    frameLayout.setGone()
                }else{
                    // The layout position, as a string, is the key AdLoader receives together with
                    // viewModel.views.
                    AdLoader.load(context,frameLayout,position.toString(),viewModel.views)
                }
            }
        }
    }
}
