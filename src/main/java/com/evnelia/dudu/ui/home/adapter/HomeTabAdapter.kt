/*
 * Tab strip adapter for RecyclerTabLayout that keeps its own selected index in step with a
 * ViewPager. A tap moves the pager to that tab and records the index. setSelectedPosition changes
 * the index and rebinds the old and new rows. Each row is styled by bind from the tab name and
 * whether it is selected.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemHomeTabLayoutBinding
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.home.RecyclerTabLayout
import unnamed.parseColorOrDefault
import unnamed.color
import unnamed.setBold
import unnamed.setNormal

class HomeTabAdapter(
    val context: Context,
    private val list: List<HomeTabBean>,
    viewPager: ViewPager
) : RecyclerTabLayout.Adapter<HomeTabAdapter.HomeTabHolder>(viewPager) {
    /**
     * The index of the highlighted tab. It starts at 0, so the first tab is selected before any
     * page change.
     */
    private var selectedPosition = 0


    private fun onTabClick(
        tabAdapter: HomeTabAdapter,
        position: Int,
        view: View,
    ) {
        // Tapping the tab that is already selected does nothing.
        if (tabAdapter.selectedPosition == position) {
            return
        }
        // Moves the pager first, then records the new index. No notify call is made here.
        tabAdapter.getViewPager().currentItem = position
        tabAdapter.selectedPosition = position

    }

    override fun onBindViewHolder(
        holder: HomeTabHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // The listener captures the position at bind time, so a row must be rebound for its tap to
        // report a new index.
        holder.binding.root.setOnClickListener { view ->
            onTabClick(this, position, view)
        }
        // The selected state is worked out on every bind from selectedPosition.
        holder.bind(list[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HomeTabHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val binding: ItemHomeTabLayoutBinding = DataBindingUtil.inflate(
            from,
            R.layout.item_home_tab_layout,
            viewGroup,
            false
        )

        return HomeTabHolder(binding);
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    /**
     * Notifies both the previous row and the new row, so only those two are restyled. If the
     * position does not change, the same row is notified twice.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position;
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    inner class HomeTabHolder(val binding: ItemHomeTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(tabBean: HomeTabBean, selected: Boolean) {
            binding.tvName.text = tabBean.name
            binding.tvName.isSelected = selected
            // Both states use the same white text color. Only the weight and size (16sp bold
            // versus 14sp normal) mark the selected tab.
            if (selected) {
                binding.tvName.setTextColor("#ffffff".parseColorOrDefault())
                binding.tvName.setBold()
                binding.tvName.textSize = 16f
            } else {
                binding.tvName.setTextColor("#ffffff".parseColorOrDefault())
                binding.tvName.textSize = 14f
                binding.tvName.setNormal()
            }
            binding.executePendingBindings()
        }
    }
}
