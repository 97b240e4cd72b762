/*
 * Binds each string to the text view of a data-bound row layout, giving one row per string in the
 * adapter's list.
 */
package com.evnelia.dudu.ui.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemSimpleListTextBinding

class SimpleListTextAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSimpleListTextBinding>>(
    R.layout.item_simple_list_text
) {

    override fun convert(holder: BaseDataBindingHolder<ItemSimpleListTextBinding>, item: String) {
        val binding = holder.dataBinding
        // The holder's binding may be null, in which case the row's text is left unchanged.
        binding?.textView?.text = item
    }
}
