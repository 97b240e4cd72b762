/*
 * Binds recommended ringtones into data-bound cells of a BaseQuickAdapter. Each cell's image is
 * sized to a third of the screen width and loaded with Glide, and the name and a formatted play
 * count are shown below it.
 */
package com.evnelia.dudu.ui.home.adapter

import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.evnelia.dudu.databinding.ItemHomeLayoutBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.DisplayUtils
import unnamed.FormatUtils

class HomeRecommendAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemHomeLayoutBinding>>(
        R.layout.item_home_layout,
        null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeLayoutBinding>,
        item: RingtoneBean
    ) {
        // Screen width minus 32dp, split three ways. For example, a 1080px screen at 3x density
        // gives (1080 - 96) / 3 = 328px.
        var width = (ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(32)) / 3

        holder.dataBinding?.apply {
            // Replaces the image's layout params on every bind, with the computed width and a
            // fixed 140dp height.
            imageView.layoutParams = LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(140))
            Glide.with(imageView).load(item.iconUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo).centerCrop()
                .into(imageView)
            tvMusicName.text = item.musicName
            // A play count that is missing or not a whole number is shown as 0.
            tvListener.text = FormatUtils.formatCount(item.playCount.toIntOrNull() ?: 0)
        }

    }

}
