/*
 * Shows one tab label for each ColorRingModel in a RecyclerTabLayout strip that drives a
 * ViewPager. selectedPosition is the only state: taps update it and move the pager, and
 * setSelectedPosition moves it from outside and redraws the affected rows. Each bind compares its
 * row with selectedPosition to choose the selected or plain style.
 */
package com.evnelia.dudu.ui.crbt.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemCrbtTabLayoutBinding
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.evnelia.dudu.ui.home.RecyclerTabLayout
import unnamed.parseColorOrDefault
import unnamed.setBold
import unnamed.setNormal

class CrbtTabAdapter(
    val context: Context,
    private val tabs: List<ColorRingModel>,
    viewPager: ViewPager
) : RecyclerTabLayout.Adapter<CrbtTabAdapter.HomeTabHolder>(viewPager) {

    private var selectedPosition = 0


    /**
     * The click handler keeps the position from bind time, so it stays right only while rows are
     * rebound after any reorder.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: HomeTabHolder, position: Int) {
        // A tap moves the pager and records the index but does not redraw any rows; the highlight
        // changes only on a later rebind, such as a call to setSelectedPosition.
        holder.binding.root.setOnClickListener {
            if (selectedPosition != position) {
                // viewPager here is the one kept by the RecyclerTabLayout.Adapter base class,
                // since the constructor argument is not stored as a property.
                viewPager.currentItem = position
                selectedPosition = position
            }
        }

        holder.bind(
            tab = tabs[position], isSelected = selectedPosition == position
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabHolder {
        val itemBinding = DataBindingUtil.inflate<ItemCrbtTabLayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.item_crbt_tab_layout, parent, false
        )
        return HomeTabHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    inner class HomeTabHolder(val binding: ItemCrbtTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tab: ColorRingModel, isSelected: Boolean) {
            with(binding) {
                tvName.text = tab.name
                tvName.isSelected = isSelected
                if (isSelected) {
                    // Both branches use the same white colour, so selection is shown only through
                    // text size and weight.
                    tvName.setTextColor("#ffffff".parseColorOrDefault())
                    tvName.setBold()
                    tvName.textSize = 16f
                } else {
                    tvName.setTextColor("#ffffff".parseColorOrDefault())
                    tvName.textSize = 15f
                    tvName.setNormal()
                }
                // Applies pending data-binding changes now, not on the next frame, so the row is
                // laid out with its new text.
                executePendingBindings()
            }
        }
    }

    /**
     * Redraws only the old and new rows. For example, a move from 2 to 5 redraws rows 2 and 5, and
     * when both are equal the same row is notified twice.
     */
    fun setSelectedPosition(newPosition: Int) {
        val oldPos = selectedPosition
        selectedPosition = newPosition
        // 只更新变化的两个item
        notifyItemChanged(oldPos)
        notifyItemChanged(newPosition)
    }

}
