/*
 * Shows each VIP combo in the item_vip layout with its title, price and struck-through original
 * price, and highlights the row whose layout position equals selectedPosition. The highlight sets
 * the item's selected state and turns the price purple.
 */
package com.evnelia.dudu.ui.vip.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemVipBinding
import com.evnelia.dudu.repository.bean.VipComboModel
import unnamed.setVisible
import unnamed.parseColorOrDefault

class VipAdapter: BaseQuickAdapter<VipComboModel, BaseDataBindingHolder<ItemVipBinding>>(R.layout.item_vip) {

    /**
     * The default of 0 highlights the first row. Nothing here calls a notify method when this
     * changes, so the caller must trigger a rebind for the highlight to move.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseDataBindingHolder<ItemVipBinding>, item: VipComboModel) {

        holder.dataBinding.apply {
            this?.run {
                tvOriginalPrice.setVisible()
                tvTitle.text = item.title ?: ""
                tvPrice.text = item.price ?: ""
                tvOriginalPrice.text = Html.fromHtml("<s>￥${item.fake_price}</s>")

                // Both branches below set colours on every bind because holders are recycled;
                // without the else branch, a reused row would keep the purple price.
                clVipItem.isSelected = selectedPosition == holder.layoutPosition

                if (selectedPosition == holder.layoutPosition){
                    tvPriceUnit.setTextColor("#D32DFD".parseColorOrDefault())
                    tvPrice.setTextColor("#D32DFD".parseColorOrDefault())
                }else{
                    tvPriceUnit.setTextColor("#333333".parseColorOrDefault())
                    tvPrice.setTextColor("#333333".parseColorOrDefault())
                }
            }

        }
    }

}
