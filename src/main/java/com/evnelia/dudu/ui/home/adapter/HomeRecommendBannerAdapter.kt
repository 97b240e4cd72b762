/*
 * ViewPager adapter for the recommendation banner. It builds each page from beans on demand, and
 * the page's root view doubles as the page key. Clicks are passed to itemClickListener with the
 * page position.
 */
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
 * activity is lateinit and must be set before the pager asks for instantiateItem, otherwise access
 * throws. beans starts empty; the caller sets it and then calls notifyDataSetChanged.
 */
class HomeRecommendBannerAdapter : PagerAdapter() {
    lateinit var activity: Activity
    var beans: List<RingtoneBean> = emptyList()
    /**
     * Set by the caller; until then a click does nothing.
     */
    var itemClickListener: ((HomeRecommendBannerAdapter, Int) -> Unit)? = null

    /**
     * Forwards a page click to the listener. The clicked view is passed along but not read.
     */
    private fun onItemClick(
        adapter: HomeRecommendBannerAdapter,
        position: Int,
        view: View,
    ) {
        adapter.itemClickListener?.invoke(adapter, position)
    }

    override fun getCount(): Int {
        // The page count follows beans, so after swapping beans, notifyDataSetChanged must run
        // before the pager asks for new pages.
        return beans.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the root view as the page key, so a page matches its key only by
        // identity.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A new binding is inflated for every page, and pages are not reused.
        val itemBinding = ItemHomeLayoutBinding.inflate(activity.layoutInflater)
        // The position must lie within beans, or this lookup throws.
        val item = beans[position]


        // The position is captured when the page is built, so the click reports the page's
        // original index.
        itemBinding.root.setOnClickListener { view ->
            onItemClick(this, position, view)

        }

        Glide.with(itemBinding.imageView).load(item.iconUrl)
            .error(com.cstsringtone.flow.R.drawable.icon_app_logo)
            .placeholder(com.cstsringtone.flow.R.drawable.icon_app_logo).centerCrop()
            .into(itemBinding.imageView)
        itemBinding.tvMusicName.text = item.musicName
        itemBinding.tvListener.text = FormatUtils.formatCount(item.playCount.toIntOrNull() ?: 0)

        // The page view must be added to the container here, because the pager does not add it
        // itself.
        container.addView(itemBinding.root)

        return itemBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem always returns a View.
        container.removeView(`object` as View)
    }
}
