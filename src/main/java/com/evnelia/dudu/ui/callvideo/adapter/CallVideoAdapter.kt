/*
 * Feeds a list that mixes video cards with ad slots, choosing the layout from each
 * VideoMultiItem's type. Video cards show the cover, listen count and title, with each null field
 * falling back to an empty string. Ad slots are cleared and hidden for ad-free members; otherwise
 * AdLoader fills them, keyed by layout position, using the view cache from the view model.
 */
package com.evnelia.dudu.ui.callvideo.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoVpFragmentViewModel
import unnamed.AdLoader
import unnamed.DialogHelper
import unnamed.setGone

class CallVideoAdapter : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder> {
    private val mFragment: BaseLazyFragment<*, *>
    private val mAdViewModel: CallVideoVpFragmentViewModel

    /**
     * Starts with no data; items are supplied later through the base adapter, and each item type
     * maps to one of the two layouts registered below.
     */
    constructor(
        fragment: BaseLazyFragment<*, *>,
        viewModel: CallVideoVpFragmentViewModel
    ) : super() {
        mFragment = fragment
        mAdViewModel = viewModel
        addItemType(TYPE_IMAGE_TEXT, R.layout.item_call_video)
        addItemType(TYPE_COMMON, R.layout.item_common_ad_layout)
    }

    companion object {
        //定义类型
        const val TYPE_IMAGE_TEXT = 1

        //广告类型
        const val TYPE_COMMON = 2
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            TYPE_IMAGE_TEXT -> {
                val videoBean = item.videoBean
                val ivCover = holder.getView<ImageView>(com.jallenia.ad.R.id.iv)
                val tvLike = holder.getView<TextView>(R.id.tv_like)
                val videoTitle = holder.getView<TextView>(com.jallenia.ad.R.id.tv_title)
                // The same drawable serves as both placeholder and error image, and centerCrop
                // fills the cover view.
                Glide.with(ivCover)
                    .load(videoBean?.coverImgUrl ?: "")
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding)
                    .into(ivCover)
                tvLike.text = videoBean?.listencount ?: ""
                videoTitle.text = videoBean?.title ?: ""
            }
            TYPE_COMMON -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The position becomes the ad key: the slot at layout position 4 passes "4" along
                // with the view model's cache.
                val pos = holder.layoutPosition
                // removeAllViews drops any ad view a recycled frame still holds from an earlier
                // bind before the frame is hidden.
                if (ProjectConfig.config.isMemberADFree) {
                    flAd.removeAllViews()
                    flAd.setGone()
                } else {
                    AdLoader.load(context, flAd, pos.toString(),
                        mAdViewModel.getViewCache())
                }
            }
            else -> {}
        }
    }
}
