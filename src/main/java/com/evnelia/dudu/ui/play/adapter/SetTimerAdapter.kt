/*
 * Shows a list of timer option strings with one option selected by position, marked by a select
 * icon in place of the default one.
 */
package com.evnelia.dudu.ui.play.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemSetTimerBinding

@SuppressLint("NotifyDataSetChanged")
class SetTimerAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSetTimerBinding>>(R.layout.item_set_timer) {

    /**
     * Starts at 0, so the first option is marked before any choice is made.
     */
    private var selectedPosition : Int = 0

    override fun convert(holder: BaseDataBindingHolder<ItemSetTimerBinding>, item: String) {
        holder.dataBinding?.let { binding ->
            binding.tvTime.text = item
            if (selectedPosition == holder.layoutPosition) {
                binding.ivSelect.setImageResource(R.drawable.ic_setting_select)
            } else {
                binding.ivSelect.setImageResource(R.drawable.ic_setting_default)
            }
        }
    }

    fun getSelectPosition(): Int {
        return selectedPosition
    }

    /**
     * Redraws all rows so that both the old and the new selection swap icons. A position outside
     * the list marks no row.
     */
    fun setSelectPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
