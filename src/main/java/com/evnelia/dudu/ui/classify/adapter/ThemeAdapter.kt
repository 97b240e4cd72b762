/*
 * Binds a theme list that mixes theme tiles and ad slots. Theme tiles show the name over a local
 * background drawable picked from that name instead of a network image. Ad rows either collapse
 * for ad-free members or go to AdLoader keyed by position with the view model's view cache.
 */
package com.evnelia.dudu.ui.classify.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import com.evnelia.dudu.ui.classify.viewmodel.ThemeViewModel
import unnamed.AdLoader
import unnamed.setGone

class ThemeAdapter(
    private val viewModel: ThemeViewModel) : BaseMultiItemQuickAdapter<ThemesMultiItem, BaseViewHolder>() {

    companion object {}

    init {
        addItemType(1, R.layout.item_theme)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    // Picks the background drawable for a theme by its name
    private fun getBackgroundRes(themeName : String) : Int{
        // Five fixed names each map to their own background; any other name, including an empty
        // one, falls through to ic_theme_bg6.
        return when(themeName){
            "古风" ->{
                R.drawable.ic_theme_bg1
            }
            "搞笑" ->{
                R.drawable.ic_theme_bg3
            }
            "电音" ->{
                R.drawable.ic_theme_bg2
            }
            "纯音乐" ->{
                R.drawable.ic_theme_bg4
            }

            "网络流行" ->{
                R.drawable.ic_theme_bg5
            }

            else -> {
                R.drawable.ic_theme_bg6
            }

        }
    }

    override fun convert(holder: BaseViewHolder, item: ThemesMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                val themeBean = item.themeBean
                var iv = holder.getView<ImageView>(R.id.iv)
                var like = holder.getView<TextView>(R.id.tv_like)
                var title = holder.getView<TextView>(R.id.tv_title)
                title.text = themeBean?.name ?: ""
                // A null bean yields an empty name and therefore the fallback background
                // ic_theme_bg6.
                iv.setImageResource(getBackgroundRes(themeBean?.name ?: ""))
            }
            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // Position 2 becomes the ad key "2", so each slot keeps a separate entry in the
                // view cache.
                val index = holder.layoutPosition
                if (ProjectConfig.getConfig().isMemberADFree){
                    flAd.removeAllViews()
                    // Emptied before hiding so a reused container keeps no ad from a previous row.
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
