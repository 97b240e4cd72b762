/*
 * Fills the search ringtone list with two row kinds. Type 1 rows show a ringtone's title, singer,
 * duration, play count, description and cover, and type 2 rows hold an ad slot. The view model
 * passed in supplies the views that are handed to the ad loader.
 */
package com.evnelia.dudu.ui.search.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.search.viewmodel.SearchRingFragmentViewModel
import unnamed.AdLoader
import unnamed.setGone

class SearchRingAdapter(private val viewModel: SearchRingFragmentViewModel) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {

    /**
     * Keys 1 and 2 are the values convert switches on, so a new row kind needs both a layout
     * registered here and a branch there.
     */
    init {
        addItemType(1, R.layout.item_search_ring)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                //设置标题
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                //设置歌手
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                //设置时长
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                //设置播放量
                val tvPlayCount = holder.getView<TextView>(R.id.tv_play_count)
                //设置描述
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                // Type 1 rows must carry a RingtoneBean, otherwise this cast throws.
                val data: RingtoneBean =
                    multiItemBean.data as RingtoneBean
                tvTitle.text = holder.layoutPosition.toString()
                tvTitle.text = data.musicName
                tvSinger.text = data.singer.toString()
                // Duration is shown as the raw string plus a seconds suffix, so "30" reads as 30秒.
                tvDuration.text = data.duration + "秒"
                tvPlayCount.text = data.playCount.toString()
                tvDesc.text = data.desc
                //设置图片
                val ivCover = holder.getView<ImageView>(R.id.iv)
                Glide.with(ivCover).load(data.iconUrl).into(ivCover)
            }
            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The layout position as text (for example "5" for the sixth row) is the key
                // passed to AdLoader, together with the view model's views.
                val layoutPosition = holder.layoutPosition
                //会员免广告
                if (ProjectConfig.config.isMemberADFree) {
                    // For ad-free members, any ad views already in the slot are removed before the
                    // slot is hidden.
                    flAd.removeAllViews()
                    flAd.setGone()
                }else{
                    AdLoader.load(
                        context,
                        flAd,
                        layoutPosition.toString(),
                        viewModel.views

                    )
                }
            }
        }
    }
}
