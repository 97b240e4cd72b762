/*
 * Binds song search results interleaved with ad slots. Song rows fill the cover, title, singer,
 * duration, listen count and description, and report taps on the more button through moreListener
 * with the bean and its current position. Ad rows pass their position and the view model's view
 * cache to AdLoader unless the member is ad-free. getItemViewType reads the type directly from
 * each SingerSongMultiItem so that the two layouts registered in init are chosen.
 */
package com.evnelia.dudu.ui.classify.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.SearchRingBean
import com.evnelia.dudu.repository.bean.SingerSongMultiItem
import com.evnelia.dudu.ui.classify.viewmodel.SingerSongViewModel
import unnamed.AdLoader
import unnamed.setGone
import unnamed.FormatUtils

/**
 * moreListener is called with the tapped song and the row's position at the moment of the click.
 */
class SingerSongAdapter(
    private val moreListener: (data: SearchRingBean, position: Int) -> Unit,
    private val viewModel: SingerSongViewModel
) :
    BaseMultiItemQuickAdapter<SingerSongMultiItem, BaseViewHolder>() {

    companion object {}

    init {
        addItemType(1, R.layout.item_singer_song)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: SingerSongMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                val iv = holder.getView<ImageView>(R.id.iv)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                val ivMore = holder.getView<View>(R.id.iv_more)
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                // Type 1 items must carry a SearchRingBean; any other payload makes this cast
                // throw.
                val ringBean = item.data as SearchRingBean
                Glide.with(iv)
                    .load(ringBean.imgurl)
                    .into(iv)
                tvName.text = ringBean.title
                tvSinger.text = ringBean.singer
                // A null duration leaves the label with no text instead of calling the formatter.
                tvDuration.text = ringBean.duration?.let { FormatUtils.formatDuration(it.toInt()) }
                // A null or non-numeric count such as "12k" becomes 0 before formatting.
                tvListener.text =
                    FormatUtils.formatCount(ringBean.listencount?.toIntOrNull() ?: 0).toString()
                tvDesc.text = ringBean.aword
                ivMore.setOnClickListener {
                    // layoutPosition is read at click time, not at bind time, so it stays correct
                    // after rows shift.
                    moreListener(ringBean, holder.layoutPosition)
                }
                if (!ProjectConfig.getConfig().isShowAdIcon) {
                    // Hides the ad badge on song rows when the config turns ad icons off.
                    holder.setGone(R.id.iv_ad, true)
                }
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The position string keys this slot in the view model's view cache.
                val index = holder.layoutPosition
                if (ProjectConfig.getConfig().isMemberADFree){
                    flAd.removeAllViews()
                    // Cleared first so a recycled holder drops any ad view it still holds.
                    flAd.setGone()
                }else{
                    AdLoader.load(context,flAd,
                        index.toString(),
                        viewModel.getViews())
                }
            }
        }
    }

    /**
     * With data present, the row type is the item's own itemType, e.g. 2 for an ad; with no data,
     * the base implementation decides.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.size > 0) {
            return data[position].itemType
        } else
            return super.getItemViewType(position)
    }
}
