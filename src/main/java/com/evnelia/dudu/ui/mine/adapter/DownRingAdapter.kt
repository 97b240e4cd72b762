/*
 * Lists downloaded ringtones with ad slots mixed in. Both kinds arrive as MultiItemBean and are
 * told apart by item type: 1 is a ring row and 2 is an ad row. An ad row collapses when
 * ProjectConfig marks the member as ad-free; otherwise it asks AdLoader to fill its frame, using
 * the row position as a key and the view model's ad views. A ring row shows the entity's fields,
 * and a tap on its more button goes to moreListener with the row's position.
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
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.mine.viewmodel.DownloadRingActivityViewModel
import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class DownRingAdapter(
    private val viewModel: DownloadRingActivityViewModel,
    private val moreListener: (RingDownloadEntity, Int) -> Unit
) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(
    ) {


    /**
     * These numbers must match each MultiItemBean's item type: 1 maps to the ring layout and 2 to
     * the shared ad layout.
     */
    init {
        addItemType(1, R.layout.item_download_ring)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    /**
     * The position is read when the click happens, not at bind time. Because ad rows are list
     * items too, the index counts them.
     */
    private fun onMoreClick(item: RingDownloadEntity, holder: BaseViewHolder, view: View) {
        moreListener.invoke(item, holder.layoutPosition)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            //广告布局
            2 -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                // The position becomes the ad key as a string; for example, row 5 becomes "5".
                val position = holder.layoutPosition
                if (ProjectConfig.config.isMemberADFree) {
                    frameLayout.removeAllViews()
                    frameLayout.setGone()
                } else {
                    // The ad views come from viewModel.getAdViews(), so they are tied to the view
                    // model rather than to this adapter.
                    AdLoader.load(context, frameLayout, position.toString(), viewModel.getAdViews())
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
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                (item.data as RingDownloadEntity).run {
                    Glide.with(ivLeft).load(this.iconUri).into(ivLeft)
                    tvTitle.text = this.title
                    tvSinger.text = this.artist
                    tvDuration.text =
                        FormatUtils.formatDuration(
                            this.duration
                        )

                    tvPlayCount.text = FormatUtils.formatCount(this.playCount)
                    ivMore.setOnClickListener {
                        // 点击
                        onMoreClick(this, holder, it)
                    }

                    // The ad badge is hidden only when the config turns the icon off; otherwise
                    // its visibility stays as the layout left it.
                    if (!ProjectConfig.config.isShowAdIcon) {
                        holder.setGone(R.id.iv_ad, true)
                    }
                }


            }
        }
    }


}
