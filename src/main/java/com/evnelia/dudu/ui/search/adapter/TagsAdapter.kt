/*
 * Shows each search tag as a chip coloured with a pair drawn at random from colorStyle. A new pair
 * is drawn on every bind, so a tag can change colour each time it is rebound.
 */
package com.evnelia.dudu.ui.search.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemTagBinding

class TagsAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemTagBinding>>(R.layout.item_tag){
    // 背景色 -> 文字颜色
    private val colorStyle = hashMapOf<String, String>(
        "#0F00BE6F" to "#FF00BE6F",
        "#0F4EAEFD" to "#FF4EAEFD",
        "#0FFF5B5B" to "#FFFF5B5B",
        "#0FD156FE" to "#FFD156FE",
    )
    override fun convert(holder: BaseDataBindingHolder<ItemTagBinding>, item: String) {
        // Each key is a faint ARGB background with alpha 0F, and its value is the same hue fully
        // opaque, used for the text.
        val randomKey = colorStyle.keys.random()
        val textColor = colorStyle[randomKey]
        holder.dataBinding?.apply {
            tagText.text = item
            tagText.setTextColor(Color.parseColor(textColor))
            tagLayout.shapeBuilder?.setShapeSolidColor(Color.parseColor(randomKey))?.into(tagLayout)
        }
    }
}
