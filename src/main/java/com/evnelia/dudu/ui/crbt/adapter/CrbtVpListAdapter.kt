/*
 * Binds a mixed list of MultiItemBean rows on a tab page. Type 1 rows show a ringtone's cover,
 * name, singer, duration, play count and description. Type 2 rows load an ad into a container. The
 * more button reports its bean and current position to moreListener, and ad rows pass the view
 * model's viewMap to AdLoader.
 */
package com.evnelia.dudu.ui.crbt.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.AdLoader
import unnamed.DialogHelper
import unnamed.FormatUtils

class CrbtVpListAdapter(
    private val moreListener: (ringtoneBean: RingtoneBean, position: Int) -> Unit,
    private val crbtOnClick: (ringtoneBean: RingtoneBean) -> Unit,
    private val viewModel: CrbtVpFragmentViewModel
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {
        // 1: ringtone item, 2: ad item
        addItemType(1, R.layout.item_crbt_vp)
        addItemType(2, R.layout.item_crbt_vp_ad_layout)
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
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                // A type 1 row must carry a RingtoneBean, or this cast throws.
                val ringtoneBean = item.data as RingtoneBean

                Glide.with(iv)
                    .load(ringtoneBean.iconUrl)
                    .into(iv)
                tvName.text = ringtoneBean.musicName
                tvSinger.text = ringtoneBean.singer
                // A duration that is missing or not a plain integer string shows as 0.
                tvDuration.text = FormatUtils.formatDuration(ringtoneBean.duration.toIntOrNull() ?: 0)
                // A count like "1234" is formatted as 1234, while "1.2k" or any value above
                // Int.MAX_VALUE fails toIntOrNull and shows as 0.
                tvListener.text = FormatUtils.formatCount(ringtoneBean.playCount.toIntOrNull() ?: 0)
                tvDesc.text = ringtoneBean.desc

                ivMore.setOnClickListener {
                    // layoutPosition is read when the button is tapped, not at bind time, so it
                    // reflects any shift in rows since binding.
                    moreListener.invoke(ringtoneBean, holder.layoutPosition)
                }

            }

            2 -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                // The ad key is the row's position as text, so row 7 uses "7". A row that moves to
                // a new position gets a different key.
                val layoutPosition = holder.layoutPosition
                AdLoader.load(
                    context, frameLayout, layoutPosition.toString(), viewModel.viewMap
                )
            }
        }

    }
}
