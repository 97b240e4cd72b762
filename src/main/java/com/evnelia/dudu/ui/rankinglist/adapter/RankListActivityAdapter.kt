/*
 * Binds a flat list of ranking rows and ad slots. View type 1 shows one ringtone's rank, title,
 * singer, formatted duration and play count, and view type 2 hands an ad container to AdLoader.
 * Each item's itemType must match one of the two registered types, and a type-1 item must carry a
 * RingtoneBean in data. Taps on a row's more button go back to the owner through moreListener, and
 * clearAdViews empties the map shared by all ad loads.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.AdLoader
import unnamed.DialogHelper
import unnamed.FormatUtils

class RankListActivityAdapter(private val moreListener: (RingtoneBean, Int) -> Unit) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {

    /**
     * Shared by every ad slot and passed to AdLoader.load with the slot's layout position as its
     * key; entries stay until clearAdViews is called.
     */
    private val adViews = mutableMapOf<String, View>()

    init {
        addItemType(1, R.layout.item_rank_list_activity)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    fun clearAdViews() {
        adViews.clear()
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val tvPosition = holder.getView<TextView>(R.id.tv_position)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvPlayCount = holder.getView<TextView>(R.id.tv_play_count)
                val ivMore = holder.getView<View>(R.id.iv_more)
                // The cast throws ClassCastException if a type-1 item holds anything other than a
                // RingtoneBean.
                val bean = item.data as RingtoneBean
                tvPosition.text = bean.position.toString()
                tvTitle.text = bean.musicName
                tvSinger.text = bean.singer
                // duration and playCount are strings, so a blank or non-numeric value such as
                // "abc" falls back to 0 before formatting.
                tvDuration.text = FormatUtils.formatDuration(bean.duration.toIntOrNull() ?: 0)
                tvPlayCount.text = FormatUtils.formatCount(bean.playCount.toIntOrNull() ?: 0)
                ivMore.setOnClickListener {
                    // layoutPosition is read when the click happens, not at bind time, so it
                    // reflects later inserts or removals; it counts ad rows too, so it is not an
                    // index into the ringtones alone.
                    moreListener(bean, holder.layoutPosition)
                }
            }

            2 -> {
                val container = holder.getView<FrameLayout>(R.id.fl_ad)
                AdLoader.load(
                    context,
                    container,
                    holder.layoutPosition.toString(),
                    adViews,
                )
            }
        }
    }

}
