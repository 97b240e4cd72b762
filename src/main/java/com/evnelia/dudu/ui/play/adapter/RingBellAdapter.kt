/*
 * Binds each RingBillBean into a cell and picks one of three looks by item.type: a create-bell
 * cell, a create-song-list cell, or an ordinary bell-list cell with cover, title and count. All
 * three branches write to the same binding views. Sizes, background color, gravity and visibility
 * are therefore set on every bind rather than left to the layout's defaults. Images load through
 * Glide with the app logo as the error fallback. The ad-icon setting in ProjectConfig decides
 * whether the play icon may appear at all.
 */
package com.evnelia.dudu.ui.play.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemRingBellBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import unnamed.DisplayUtils
import unnamed.setGone
import unnamed.setVisible

class RingBellAdapter : BaseQuickAdapter<RingBillBean, BaseDataBindingHolder<ItemRingBellBinding>>(R.layout.item_ring_bell) {

    private var selectedTitle = ""
    override fun convert(
        holder: BaseDataBindingHolder<ItemRingBellBinding>,
        item: RingBillBean
    ) {
        // dataBinding can be null when the holder has no binding, and in that case the cell is
        // left untouched.
        holder.dataBinding?.let { binding ->
            if (!ProjectConfig.config.isShowAdIcon) {
                binding.ivPlay.visibility = View.GONE
            }

            if (item.type == RingBillTypeEnum.CREATE){
                binding.label.text = "创建铃单"
                binding.ivPlay.setGone()
                binding.tvBottomText.setGone()
                binding.container.shapeBuilder?.setShapeSolidColor(Color.WHITE)?.into(binding.container)
                binding.container.gravity = Gravity.CENTER_VERTICAL
                binding.bellImage.layoutParams.width = DisplayUtils.dpToPx(70)
                binding.bellImage.layoutParams.height = DisplayUtils.dpToPx(70)
                Glide.with(binding.bellImage)
                    .load(R.drawable.icon_my_ring_bill_create)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(binding.bellImage)
            }else if (item.type == RingBillTypeEnum.CREATE_SONG){
                // Every branch sets size, gravity and visibility explicitly, because a recycled
                // holder may still carry another item type's values.
                binding.label.text = "创建歌单"
                binding.tvBottomText.setGone()
                binding.ivPlay.setGone()
                binding.container.shapeBuilder?.setShapeSolidColor("#24F9AED1".toColorInt())?.into(binding.container)
                binding.container.gravity = Gravity.CENTER
                // A small 20 dp icon centered in a 70 dp-tall container marks the create-song
                // cell, unlike the 70 dp image used by the other two looks.
                binding.bellImage.layoutParams.width = DisplayUtils.dpToPx(20)
                binding.bellImage.layoutParams.height = DisplayUtils.dpToPx(20)
                binding.container.layoutParams.height = DisplayUtils.dpToPx(70)
                Glide.with(binding.bellImage)
                    .load(R.drawable.icon_my_rong_create)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(binding.bellImage)
            }else{
                binding.container.shapeBuilder?.setShapeSolidColor(Color.WHITE)?.into(binding.container)
                binding.container.layoutParams.height = DisplayUtils.dpToPx(70)
                binding.container.gravity = Gravity.CENTER_VERTICAL
                binding.bellImage.layoutParams.width = DisplayUtils.dpToPx(70)
                binding.bellImage.layoutParams.height = DisplayUtils.dpToPx(70)
                // Shows again the views that a create cell may have hidden before this holder was
                // reused; the play icon only while the ad-icon setting is on.
                if (ProjectConfig.config.isShowAdIcon) binding.ivPlay.setVisible()
                binding.tvBottomText.setVisible()
                binding.label.text = item.title ?: ""
                // A null count shows as 0 rather than as an empty label.
                binding.tvBottomText.text = item.count ?: "0"
                LogUtil.i("图标地址="+item.headUrl)
                // A null headUrl loads the logo resource instead. skipMemoryCache makes Glide
                // bypass its in-memory cache for this image, so each bind fetches it from the disk
                // cache or the source rather than from memory.
                Glide.with(binding.bellImage)
                    .load(item.headUrl ?: R.drawable.icon_app_logo)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .into(binding.bellImage)
            }
        }
    }

}
