/*
 * Binds MultiItemBean rows for the dynamic-wallpaper recommendations. Type 1 rows show the cover
 * image and like count of a NewestVideoModel, and type 2 rows host a feed ad. Ad loading and the
 * ad-free rule follow the same path as the static adapter, keyed by layout position into this view
 * model's viewCache.
 */
package com.evnelia.dudu.ui.newwallpaper.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendTrendsWallpaperFragmentViewModel

import unnamed.AdLoader
import unnamed.NewestVideoModel
import unnamed.setGone

/*
*热门推荐 动态壁纸fragmentAdapter
 */
class HotRecommendTrendsWallpaperAdapter(private val viewModel: HotRecommendTrendsWallpaperFragmentViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {
    /**
     * Type 1 reuses the static wallpaper card layout and type 2 the ad container layout; the base
     * adapter picks between them by the item type of each MultiItemBean.
     */
    init {
        addItemType(1, R.layout.item_hot_recommend_static_wallpaper_layout)
        addItemType(2, R.layout.item_home_vp_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                // Every type 1 row must carry a NewestVideoModel, or the cast throws
                // ClassCastException.
                val wallpaperBean = item.data as NewestVideoModel
                val iv = holder.getView<ImageView>(com.jallenia.ad.R.id.iv)
                val likeView = holder.getView<TextView>(R.id.tv_like)
                likeView.text = wallpaperBean.likeCount.toString()
                // Only the cover image is loaded, not the video itself. It is center-cropped with
                // corners rounded by 25 pixels and cross-fades in over the placeholder once ready.
                Glide.with(iv)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(25))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_loding)
                            .placeholder(R.drawable.ic_image_loding)
                    )
                    .load(wallpaperBean.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv)
            }

            2 -> {
                val fl = holder.getView<FrameLayout>(R.id.fl_ad)
                // The position string becomes AdLoader's key for this slot in the view model's
                // cache.
                val position = holder.layoutPosition
                // For ad-free members the container is emptied and hidden, which also clears an ad
                // left in a recycled holder.
                if (ProjectConfig.config.isMemberADFree) {
                    fl.removeAllViews()
                    fl.setGone()
                } else {
                    //加载信息流广告
                    AdLoader.load(context, fl, position.toString(), viewModel.viewCache)
                }
            }
        }
    }
}
