/*
 * Binds ring-bill list rows. A row of type CREATE becomes a fixed "create" entry with a local
 * icon. Every other row shows the bill's title, resource count and head image, each with a
 * fallback when null. On the CREATE row, tvTips shows only when UserInfoManager reports no
 * account.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemBellListBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import unnamed.UserInfoManager
import unnamed.setGone
import unnamed.setVisible

class BellListAdapter :
    BaseQuickAdapter<RingBillBean, BaseDataBindingHolder<ItemBellListBinding>>(R.layout.item_bell_list) {

    override fun convert(holder: BaseDataBindingHolder<ItemBellListBinding>, item: RingBillBean) {
        // A holder without a data binding is left as it was.
        val binding = holder.dataBinding ?: return

        if (item.type == RingBillTypeEnum.CREATE) {
            binding.tvTitle.text = "创建铃单"
            Glide.with(binding.ivCover)
                .load(R.drawable.icon_my_ring_bill_create)
                .placeholder(R.drawable.icon_app_logo)
                .into(binding.ivCover)

            // Holders are recycled, so tvBottomText, tvTips and iv are set explicitly in both
            // branches.
            binding.tvBottomText.setGone()
            // For example, a logged-out user sees the tip under the create entry; with an account
            // it is hidden.
            if (UserInfoManager.hasAccount()) {
                binding.tvTips.setGone()
            } else {
                binding.tvTips.setVisible()
            }
            binding.iv.setGone()

        } else {
            // These two may have been hidden by a recycled CREATE row, so they are shown again
            // here.
            binding.iv.setVisible()
            binding.tvBottomText.setVisible()
            //铃单标题
            binding.tvTitle.text = item.title ?: ""
            //资源数
            binding.tvBottomText.text = item.count ?: "0"
            // Bill rows never show the tip, whatever the account state.
            binding.tvTips.setGone()
            //铃单头像
            Glide.with(binding.ivCover)
                .load(item.headUrl ?: R.drawable.icon_app_logo)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(binding.ivCover)
        }
    }
}
