/*
 * Binds each AgreementModel to an item_agreement row, loading its icon through Glide and showing
 * its content text.
 */
package com.evnelia.dudu.ui.main

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemAgreementBinding

class AgreementAdapter : BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {
    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        // With no data binding on the holder, the row is left unbound.
        val binding = holder.dataBinding ?: return
        // item.icon is typed Any, so whatever source Glide can load goes straight through.
        Glide.with(binding.icon).load(item.icon).into(binding.icon)
        binding.content.text = item.content
    }
}
