/*
 * Binds a list of MultiItemBean rows into a RecyclerView. Type 1 rows show a BaseWallpaperModel
 * image with its like count, and type 2 rows host a feed ad. The ad is loaded through AdLoader
 * into the view model's viewCache under the row's layout position. Members with ad-free status get
 * an emptied, hidden ad slot instead.
 */
package com.evnelia.dudu.ui.newwallpaper.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendStaticWallpaperFragmentViewModel

import unnamed.BaseWallpaperModel
import unnamed.AdLoader
import unnamed.setGone

/*
*热门推荐 静态壁纸fragmentAdapter
 */
class HotRecommendStaticWallpaperAdapter(private val viewModel: HotRecommendStaticWallpaperFragmentViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {
    /**
     * These map each item type, read by the base adapter from MultiItemBean, to its layout: 1 is
     * the wallpaper card and 2 is the ad container.
     */
    init {
        addItemType(1, R.layout.item_hot_recommend_static_wallpaper_layout)
        addItemType(2, R.layout.item_home_vp_ad_layout)
    }
    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1->{
                // The cast assumes every type 1 row carries a BaseWallpaperModel; any other data
                // throws ClassCastException.
                val wallpaperBean = item.data as BaseWallpaperModel
                val iv = holder.getView<ImageView>(com.jallenia.ad.R.id.iv)
                val likeView = holder.getView<TextView>(R.id.tv_like)
                likeView.text = wallpaperBean.likeCount.toString()
                // Glide binds the request to the ImageView, so a recycled holder replaces the
                // earlier load. The image is center-cropped, then its corners are rounded by 25
                // pixels, and one drawable serves as both placeholder and error image.
                Glide.with(iv)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(25))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_loding)
                            .placeholder(R.drawable.ic_image_loding)
                    )
                    .load(wallpaperBean.imageUrl)
                    .into(iv)
            }

            2->{
                val fl = holder.getView<FrameLayout>(R.id.fl_ad)
                // The layout position, as text, is the key AdLoader receives for this ad slot,
                // together with the view model's cache.
                val position = holder.layoutPosition
                // Emptying the container before hiding it also clears any ad view left from an
                // earlier bind of this recycled holder.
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
