package com.evnelia.dudu.ui.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.evnelia.dudu.databinding.ItemHomeLayoutBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.FormatUtils

/**
 * activity and beans are lateinit and must both be set before the pager asks for getCount or
 * instantiateItem, otherwise access throws.
 */
class HomeRecommendBannerAdapter : PagerAdapter() {
    lateinit var activity: Activity
    private lateinit var beans: List<RingtoneBean>
    /**
     * This is never assigned in the class, so a click reaches onItemClick before it is set and
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: (HomeRecommendBannerAdapter, Int) -> Unit

    private fun onItemClick(
        adapter: HomeRecommendBannerAdapter,
        position: Int,
        view: View,
    ) {
        adapter.itemClickListener(adapter, position)
    }

    override fun getCount(): Int {
        return beans.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the root view itself as the page key, so identity comparison is
        // enough here.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The binding is inflated without a parent, and the view is attached by the addView call
        // below.
        val itemBinding = ItemHomeLayoutBinding.inflate(activity.layoutInflater)
        val item = beans[position]


        // The page position is captured when the page is created. It stays correct only while
        // beans is not reordered.
        itemBinding.root.setOnClickListener { view ->
            onItemClick(this, position, view)

        }

        Glide.with(itemBinding.imageView).load(item.iconUrl)
            .error(com.cstsringtone.flow.R.drawable.icon_app_logo)
            .placeholder(com.cstsringtone.flow.R.drawable.icon_app_logo).centerCrop()
            .into(itemBinding.imageView)
        itemBinding.tvMusicName.text = item.musicName
        itemBinding.tvListener.text = FormatUtils.formatCount(item.playCount.toIntOrNull() ?: 0).toString()

        container.addView(itemBinding.root)

        return itemBinding.root
    }
}
