/*
 * Binds the favorite-ringtone list. Type 1 MultiItemBean rows show a RingtoneBean, and type 2 rows
 * host an ad. Ad rows collapse for ad-free members; otherwise AdLoader fills them, keyed by row
 * position, with the view model's viewCache. A tap on a ringtone's more button sends the bean and
 * its current layout position to moreListener.
 */
package com.evnelia.dudu.ui.mine.adapter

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
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteRingFragmentViewModel
import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class FavoriteAdapter(private val viewModel: FavoriteRingFragmentViewModel,
                      private val moreListener: (RingtoneBean, Int) -> Unit) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {

        addItemType(1, R.layout.item_favorite)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    /**
     * The position is read when the click happens, and it counts ad rows as list items.
     */
    private fun onMoreClick(item: RingtoneBean, holder: BaseViewHolder, view: View){
        moreListener.invoke(item, holder.layoutPosition)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            //广告布局
            2 -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                if (ProjectConfig.config.isMemberADFree){
                    frameLayout.removeAllViews()
                    frameLayout.setGone()
                }else{
                    // The ad key is the row position as a string; for example, row 3 becomes "3".
                    AdLoader.load(context, frameLayout, position.toString(), viewModel.viewCache)
                }

            }

            //铃声布局
            1 -> {
                val ivLeft = holder.getView<ImageView>(R.id.iv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvPlayCount = holder.getView<TextView>(R.id.tv_play_count)
                val ivMore = holder.getView<View>(R.id.iv_more)
                (item.data as RingtoneBean).run {
                    Glide.with(ivLeft).load(this.iconUrl).into(ivLeft)
                    tvTitle.text = this.musicName
                    tvSinger.text = this.singer
                    // Duration and play count arrive as strings. Text that does not parse, such as
                    // "3:20", counts as 0 instead of throwing.
                    tvDuration.text = FormatUtils.formatDuration(this.duration.toIntOrNull() ?: 0)
                    tvPlayCount.text = FormatUtils.formatCount(this.playCount.toIntOrNull() ?: 0)
                    ivMore.setOnClickListener {
                        // 点击
                        onMoreClick(this, holder, it)
                    }
                }

            }
        }
    }
}
