/*
 * Binds the favorite-video list with the same two-type scheme. Type 1 rows show a VideoBean's
 * cover and title. Type 2 rows host an ad, which collapses for ad-free members and is otherwise
 * loaded by AdLoader into the frame. Unlike the ring adapters, this adapter takes no click
 * listener and binds no listeners.
 */
package com.evnelia.dudu.ui.mine.adapter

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
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteVideoFragmentViewModel
import unnamed.AdLoader
import unnamed.setGone

class FavoriteVideoAdapter(private val viewModel: FavoriteVideoFragmentViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.item_favorite_video)
        // The ad rows use a video-specific layout, which must still contain fl_ad for the binding
        // below.
        addItemType(2, R.layout.item_favorite_video_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            //广告布局
            2 -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                // The ad key is the row position as a string, together with the view model's
                // viewCache.
                val position = holder.layoutPosition
                if (ProjectConfig.config.isMemberADFree){
                    frameLayout.removeAllViews()
                    frameLayout.setGone()
                }else{
                    AdLoader.load(context, frameLayout, position.toString(), viewModel.viewCache)
                }

            }
            // video
            1 -> {
                val ivLeft = holder.getView<ImageView>(R.id.iv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                (item.data as VideoBean).run {
                    // The loading drawable serves as both placeholder and error image, so a cover
                    // that is missing or fails to load still fills the cell, center-cropped.
                    Glide.with(ivLeft)
                        .load(this.coverImgUrl)
                        .centerCrop()
                        .error(R.drawable.ic_image_loding)
                        .placeholder(R.drawable.ic_image_loding)
                        .into(ivLeft)
                    tvTitle.text = this.title
                }

            }
        }
    }
}
