/*
 * Fills the search video list with two row kinds. Type 1 rows show a video's cover, title and
 * listen count, and type 2 rows hold an ad slot. Members with ad-free enabled get the slot emptied
 * and hidden; for everyone else an ad is loaded using the views from the view model passed in.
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
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.search.viewmodel.SearchVideoFragmentViewModel
import unnamed.AdLoader
import unnamed.setGone

class SearchVideoAdapter(private val viewModel: SearchVideoFragmentViewModel) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_search_video)
        addItemType(2, R.layout.item_favorite_video_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                // Type 1 rows must carry a VideoBean, otherwise this cast throws.
                val data: VideoBean = multiItemBean.data as VideoBean
                val ivCover = holder.getView<ImageView>(R.id.iv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                // The loading drawable is shown both while the cover downloads and when the load
                // fails. centerCrop fills the view and crops whatever overflows.
                Glide.with(ivCover).load(data.coverImgUrl)
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding)
                    .into(ivCover)
                tvTitle.text = data.title
                // A null listen count is shown as "0".
                tvListener.text = data.listencount ?: "0"
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The row position as text (for example "3" for the fourth row) becomes the ad
                // key.
                val layoutPosition = holder.layoutPosition
                //会员免广告
                if (ProjectConfig.config.isMemberADFree) {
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
