/*
 * Binds a singer list that mixes singer rows and ad slots, choosing the layout from each
 * SingerMultiItem's item type. Singer rows load a circular cover and show the listen count and
 * name. Ad rows either collapse for ad-free members or pass their position and the view model's
 * view cache to AdLoader.
 */
package com.evnelia.dudu.ui.classify.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.allen.library.CircleImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.SingerMultiItem
import com.evnelia.dudu.ui.classify.viewmodel.SingerViewModel
import unnamed.AdLoader
import unnamed.setGone

class SingerAdapter(
    private val viewModel: SingerViewModel) : BaseMultiItemQuickAdapter<SingerMultiItem, BaseViewHolder>() {

    companion object {}

    /**
     * Item type 1 gets the singer row layout, and type 2 gets the shared ad container layout.
     */
    init {
        addItemType(1, R.layout.item_singer)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: SingerMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                val singerBean = item.singerBean
                var iv = holder.getView<CircleImageView>(R.id.iv)
                var like = holder.getView<TextView>(R.id.tv_like)
                var title = holder.getView<TextView>(R.id.tv_title)
                // A null bean or null cover URL loads an empty string, which shows the default
                // song-sheet background as the error image.
                Glide.with(iv)
                    .load(singerBean?.coverImgUrl ?: "")
                    .centerCrop()
                    .error(R.drawable.ic_song_sheet_default_top_bg)
                    .placeholder(R.drawable.ic_song_sheet_default_top_bg)
                    .into(iv)
                // listencount is shown as stored; a null bean or null count gives an empty label.
                like.text = singerBean?.listencount ?: ""
                title.text = singerBean?.name ?: ""
            }
            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The layout position, turned into a string, is the cache key for this ad slot.
                val index = holder.layoutPosition
                if (ProjectConfig.getConfig().isMemberADFree){
                    // Removes views left over from an earlier bind so a recycled container shows
                    // no stale ad.
                    flAd.removeAllViews()
                    flAd.setGone()
                }else{
                    AdLoader.load(context,flAd,
                        index.toString(),
                        viewModel.getViewCache())
                }
            }
        }
    }
}
