/*
 * Title tab strip adapter for RecyclerTabLayout, backed by a list of strings and linked to a
 * ViewPager. A tap moves the pager and records the index, and setSelectedPosition rebinds the old
 * and new rows. In bind, the selected title is larger and bold and its indicator shape is shown.
 * Unselected titles are smaller and plain, with the indicator hidden and a top margin, so they sit
 * lower.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemHomeTitleTabLayoutBinding
import com.evnelia.dudu.ui.home.RecyclerTabLayout
import unnamed.setBold
import unnamed.setNormal

class HomeTitleAdapter(
    val context: Context, private val list: List<String>, viewPager: ViewPager
) : RecyclerTabLayout.Adapter<HomeTitleAdapter.HomeTabHolder>(viewPager) {
    /**
     * The index of the highlighted title. It starts at 0.
     */
    private var selectedPosition = 0

    private fun onTabClick(
        tabAdapter: HomeTitleAdapter, position: Int, view: View
    ) {
        // A tap on the current title is ignored.
        if (tabAdapter.selectedPosition == position) {
            return
        }
        // The pager moves first, and then the index is stored. No rows are notified here.
        tabAdapter.getViewPager().currentItem = position
        tabAdapter.selectedPosition = position

    }

    override fun onBindViewHolder(
        holder: HomeTabHolder, @SuppressLint("RecyclerView") position: Int
    ) {
        // The position is fixed when the row is bound. A row that moves keeps its old index until
        // it is bound again.
        holder.binding.root.setOnClickListener { view ->
            onTabClick(this, position, view)
        }
        holder.bind(list[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HomeTabHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val binding: ItemHomeTitleTabLayoutBinding = DataBindingUtil.inflate(
            from, R.layout.item_home_title_tab_layout, viewGroup, false
        )

        return HomeTabHolder(binding);
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    fun setSelectedPosition(position: Int) {
        // Refreshes only the old and new rows. A repeated position notifies the same row twice.
        val previousPosition = selectedPosition
        selectedPosition = position;
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    inner class HomeTabHolder(val binding: ItemHomeTitleTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(title: String, selected: Boolean) {
            binding.tvName.text = title
            // The cast requires the text view's parent to be a LinearLayout, or it throws
            // ClassCastException.
            val layoutParams = binding.tvName.layoutParams as LinearLayout.LayoutParams
            if (selected) {
                binding.tvName.textSize = 18f
                binding.tvName.setBold()
                binding.shapeLayout.visibility = View.VISIBLE
                // The selected title has no margin, while the unselected one is pushed down 10
                // pixels (setMargins takes pixels, not dp).
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                binding.tvName.textSize = 16f
                binding.tvName.setNormal()
                binding.shapeLayout.visibility = View.GONE
                layoutParams.setMargins(0, 10, 0, 0)
            }
            // Assigning the params back makes the view apply the margin change on its next layout.
            binding.tvName.layoutParams=layoutParams
            binding.executePendingBindings()
        }
    }
}
