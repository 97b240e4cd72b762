/*
 * Binds one ringtone row inside a ranking card through data binding, showing a rank and the title.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemItemRankingListBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

class RankingListItemAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemItemRankingListBinding>>(R.layout.item_item_ranking_list) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemItemRankingListBinding>,
        item: RingtoneBean
    ) {
        holder.dataBinding?.apply {
            // The rank comes from the row's layout position, not from the bean, so row 0 shows 1.
            tvPosition.text = (holder.layoutPosition + 1).toString()
            tvTitle.text = item.musicName
        }
    }
}
