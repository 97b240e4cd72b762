/*
 * Binds each RingListModel as a numbered row with cover, title, artist, duration and play count.
 * The selected row gets a spinning icon and a highlighted background. The model's select flag is
 * the only input for that state, so whoever toggles it must notify the adapter before the row
 * redraws.
 */
package com.evnelia.dudu.ui.play.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.animation.AnimationUtils
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemRingListBinding
import unnamed.FormatUtils
import unnamed.setInvisible
import unnamed.setVisible

@SuppressLint("SetTextI18n")
class RingListAdapter :
    BaseQuickAdapter<RingListModel, BaseDataBindingHolder<ItemRingListBinding>>(R.layout.item_ring_list) {

    override fun convert(holder: BaseDataBindingHolder<ItemRingListBinding>, item: RingListModel) {
        holder.dataBinding?.let { binding ->
            val musicItem = item.musicItem
            //封面
            Glide.with(binding.ivIcon)
                .load(musicItem.iconUri)
                .placeholder(R.drawable.icon_app_logo)
                .error(R.drawable.icon_app_logo)
                .circleCrop()
                .into(binding.ivIcon)

            //排序号
            binding.tvNum.text = (holder.layoutPosition + 1).toString()

            // The row number shown just above comes from layoutPosition, so position 0 reads 1,
            // and rows are renumbered only when they are rebound.
            binding.tvName.text = musicItem.title
            binding.tvSigner.text = musicItem.artist.toString()
            // Duration is divided by 1000 before formatting, so a value of 185000 reaches
            // formatDuration as 185.
            binding.tvDuration.text = FormatUtils.formatDuration(musicItem.duration / 1000)
            binding.tvListener.text = musicItem.playCount.toString()

            if (item.select) {
                binding.ivMenuRing.setVisible()
                // A fresh rotation is loaded and started on every bind of a selected row, so it
                // restarts from the beginning each time.
                val animation = AnimationUtils.loadAnimation(context,R.anim.rotate_anim)
                binding.ivMenuRing.startAnimation(animation)

                // 高亮
                binding.rootLayout.shapeBuilder?.setShapeSolidColor("#80CCB6FE".toColorInt())?.into(binding.rootLayout)
            } else {
                // INVISIBLE rather than gone keeps the icon's space, so selected and unselected
                // rows line up the same. The rotation a reused holder may still run is cleared,
                // since a running animation keeps drawing the hidden icon.
                binding.ivMenuRing.clearAnimation()
                binding.ivMenuRing.setInvisible()
                binding.rootLayout.shapeBuilder?.setShapeSolidColor(Color.WHITE)?.into(binding.rootLayout)
            }
        }
    }

}
