/*
 * Hosts a two-page ViewPager2 of favourites, with rings on page 0 and videos on page 1. Tapping a
 * tab label sets the pager's current item. The registered page callback restyles both labels and
 * their underline views for whichever page is selected, so swipes and taps end in the same look.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.AdBaseActivity
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityFavoriteBinding
import com.evnelia.dudu.ui.mine.fragment.FavoriteRingFragment
import com.evnelia.dudu.ui.mine.fragment.FavoriteVideoFragment
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteActivityViewModel
import unnamed.parseColorOrDefault
import unnamed.setInvisible
import unnamed.setVisible

class FavoriteActivity : AdBaseActivity<FavoriteActivityViewModel, ActivityFavoriteBinding>() {

    private var adapter: ViewPager2Adapter? = null
    /**
     * The list order defines the page index: 0 is rings and 1 is videos, matching showRingTab,
     * showVideoTab and the position check in onPageSelected.
     */
    val fragments = mutableListOf<Fragment>()

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun showRingTab(view: View) {
        mDataBinding.viewPager.currentItem = 0
    }

    private fun showVideoTab(view: View) {
        mDataBinding.viewPager.currentItem = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite
    }

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "我的收藏"
        mDataBinding.toolbar.backImage.setOnClickListener(this::onBackClicked)
        // The list must be filled before the adapter is attached, because getItemCount reads its
        // size.
        fragments.add(FavoriteRingFragment())
        fragments.add(FavoriteVideoFragment())
        adapter = ViewPager2Adapter()

        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Any position other than 0 is styled as the video tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (position == 0) {
                    // The selected label turns black at 16 and the other turns grey at 15; only
                    // the selected tab's line stays visible, and the other line is invisible so
                    // the layout keeps its space.
                    mDataBinding.ringText.setTextColor("#FF000000".parseColorOrDefault())
                    mDataBinding.videoText.setTextColor("#FF999999".parseColorOrDefault())
                    mDataBinding.ringText.textSize = 16F
                    mDataBinding.videoText.textSize = 15F
                    mDataBinding.tvRingLine.setVisible()
                    mDataBinding.tvVideoLine.setInvisible()
                } else {
                    mDataBinding.ringText.setTextColor("#FF999999".parseColorOrDefault())
                    mDataBinding.videoText.setTextColor("#FF000000".parseColorOrDefault())
                    mDataBinding.videoText.textSize = 16F
                    mDataBinding.ringText.textSize = 15F
                    mDataBinding.tvRingLine.setInvisible()
                    mDataBinding.tvVideoLine.setVisible()
                }
            }

        })
        mDataBinding.ringText.setOnClickListener(this::showRingTab)
        mDataBinding.videoText.setOnClickListener(this::showVideoTab)
    }

    override fun initDataObserver() {
    }

    /**
     * An inner class, so it can read the activity's fragments list.
     */
    inner class ViewPager2Adapter(): FragmentStateAdapter(this@FavoriteActivity) {
        override fun getItemCount() = fragments.size

        /**
         * Returns the instance already stored in the list, not a new fragment.
         */
        override fun createFragment(position: Int) = fragments[position]
    }

    override fun statusBarIsDark(): Boolean {
        return true
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
