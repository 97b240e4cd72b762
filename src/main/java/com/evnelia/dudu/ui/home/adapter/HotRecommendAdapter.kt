/*
 * Mixed adapter for the hot recommendation list, with ringtone rows of type 1 and ad rows of type
 * 2, each bound in convert by view type. A tap on the more button passes the ringtone and its
 * current position to moreListener. Ad rows are filled by AdLoader into a container, with the
 * row's position as key and the adapter's own view map as cache. clearAdViewCache empties that
 * map, so later ad rows are handed an empty map.
 */
package com.evnelia.dudu.ui.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.AdLoader
import unnamed.FormatUtils

class HotRecommendAdapter(
    private val moreListener: (RingtoneBean, Int) -> Unit

) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {
    // 信息流广告视图缓存，按列表位置存放
    private val adViewCache = mutableMapOf<String, View>()

    init {
        // Item types 1 and 2 must match the itemType values of the MultiItemBean entries in the
        // data.
        addItemType(1, R.layout.item_hot_recommend)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    private fun onMoreClick(
        adapter: HotRecommendAdapter,
        item: RingtoneBean,
        holder: BaseViewHolder,
        view: View
    ) {
        // Reports the position the row holds when tapped.
        adapter.moreListener(item, holder.layoutPosition)
    }

    /**
     * 清除广告缓存
     */
    fun clearAdViewCache() {
        adViewCache.clear()
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {

                val iv = holder.getView<ImageView>(R.id.iv)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                val ivMore = holder.getView<View>(R.id.iv_more)
                // A type 1 item must hold a RingtoneBean, or the cast throws.
                var bean = item.data as RingtoneBean
                Glide.with(iv).load(bean.iconUrl).into(iv)

                tvName.text = bean.musicName
                tvSinger.text = bean.singer
                // A duration or play count that does not parse as a whole number is shown as 0.
                tvDuration.text = FormatUtils.formatDuration(bean.duration.toIntOrNull() ?: 0)
                tvListener.text =
                    (FormatUtils.formatCount(bean.playCount.toIntOrNull() ?: 0))

                ivMore.setOnClickListener {
                    onMoreClick(this, bean, holder, it)
                }
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // The ad slot's key is its list position as a string, so an ad row that changes
                // position is looked up under a different key.
                AdLoader.load(context, flAd, position.toString(),adViewCache)
            }
        }
    }
}
