/*
 * Binds a list that mixes theme rows and ad slots, choosing the layout from each ThemesMultiItem's
 * item type. Type 1 rows show a cover image and a name, and type 2 rows host an ad container. The
 * container is either cleared and hidden for ad-free members or handed to AdLoader together with
 * the view model's view cache.
 */
package com.evnelia.dudu.ui.classify.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import com.evnelia.dudu.ui.classify.viewmodel.LanguageViewModel
import unnamed.AdLoader
import unnamed.setGone

class LanguageAdapter(
    private val fragment: BaseLazyFragment<*, *>,
    private val viewModel: LanguageViewModel
) : BaseMultiItemQuickAdapter<ThemesMultiItem, BaseViewHolder>() {

    companion object {}

    /**
     * Maps item types to layouts, so each item's itemType has to be 1 or 2 to get a layout.
     */
    init {
        addItemType(1, R.layout.item_language)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: ThemesMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                    val themeBean = item.themeBean
                    val iv = holder.getView<ImageView>(R.id.iv)
                    var like = holder.getView<TextView>(R.id.tv_like)
                    var title = holder.getView<TextView>(R.id.tv_title)

                    // A null bean loads an empty string, and Glide then falls back to the error
                    // drawable.
                    Glide.with(iv)
                        .load(themeBean?.coverImgUrl ?: "")
                        .centerCrop()
                        .error(R.drawable.ic_image_loding)
                        .placeholder(R.drawable.ic_image_loding)
                        .into(iv)
                    title.text = themeBean?.name ?: ""
            }
            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The row position becomes the ad key: position 4 is passed as "4", so each slot
                // position gets its own key in the shared cache.
                var index = holder.layoutPosition
                if (ProjectConfig.getConfig().isMemberADFree){
                    // Clears any ad view left in a recycled holder before the container is hidden.
                    flAd.removeAllViews()
                    flAd.setGone()
                }else{
                    AdLoader.load(context,flAd,index.toString(),viewModel.viewCache)
                }
            }
        }
    }
}
