/*
 * Mixed list adapter for a home page: type 1 rows show a ringtone, and type 2 rows hold an ad
 * slot. The row type comes from each MultiItemBean's itemType through getItemViewType, and convert
 * binds by the holder's view type. Taps on a row's more button go to moreListener with the
 * ringtone and its current position. Ad rows either load an ad through AdLoader into a container
 * keyed by list position, using the view model's views, or are cleared and hidden when the member
 * ad-free flag is set.
 */
package com.evnelia.dudu.ui.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class HomeVpListAdapter(
    private val moreListener: (RingtoneBean, Int) -> Unit,
    private val viewModel: HomeVpFragmentViewModel,
) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {
        // Type 1 is a ringtone row, and type 2 is an ad row. The types returned by getItemViewType
        // must be one of these.
        addItemType(1, R.layout.item_home_vp)
        addItemType(2, R.layout.item_home_vp_ad_layout)

    }

    private fun onMoreClick(
        adapter: HomeVpListAdapter,
        item: RingtoneBean,
        holder: BaseViewHolder,
        view: View
    ) {
        // The position is read when the click happens, so it reflects where the row sits at that
        // moment, not at bind time.
        adapter.moreListener(item, holder.layoutPosition)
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
                // A type 1 item must carry a RingtoneBean, or this cast throws.
                var bean = item.data as RingtoneBean
                Glide.with(iv).load(bean.iconUrl).into(iv)
                tvName.text = bean.musicName
                tvSinger.text = bean.singer
                // A duration that is missing or not a whole number shows as 0, like playCount.
                tvDuration.text = FormatUtils.formatDuration(bean.duration.toIntOrNull() ?: 0)
                tvListener.text = FormatUtils.formatCount(bean.playCount.toIntOrNull() ?: 0)
                tvDesc.text = bean.desc
                ivMore.setOnClickListener {
                    onMoreClick(this, bean, holder, it)
                }

                // The ad icon is hidden only when the config says not to show it. There is no
                // branch that shows it again.
                if (!ProjectConfig.config.isShowAdIcon) {
                    holder.setGone(R.id.iv_ad, true)
                }
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The list position, turned into a string, is the key AdLoader gets along with
                // viewModel.views.
                val position = holder.layoutPosition
                // For an ad-free member, the container is emptied and hidden, so no ad is loaded.
                if (ProjectConfig.config.isMemberADFree) {
                    flAd.removeAllViews()
                    flAd.setGone()
                } else {
                    AdLoader.load(
                        context,
                        flAd,
                        position.toString(),
                        viewModel.views
                    )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With an empty list, the base class decides the type. Otherwise the item's own itemType
        // is used.
        return if (data.size > 0) data[position].itemType else super.getItemViewType(
            position
        )
    }
}
