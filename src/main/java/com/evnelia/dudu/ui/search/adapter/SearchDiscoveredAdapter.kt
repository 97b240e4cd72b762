/*
 * Binds each discovered ringtone to its data-bound row and shows only the track name. When the
 * holder has no binding, the row keeps its laid-out content.
 */
package com.evnelia.dudu.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemSearchDiscoveredBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

class SearchDiscoveredAdapter : BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemSearchDiscoveredBinding>>(R.layout.item_search_discovered){
    override fun convert(holder: BaseDataBindingHolder<ItemSearchDiscoveredBinding>, item: RingtoneBean) {
         holder.dataBinding?.apply {
             tvTitle.text = item.musicName
         }
    }
}
