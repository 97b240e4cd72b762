/*
 * Binds rows of local songs, showing title, singer, duration and a cover loaded from the song's
 * path. The duration is divided by 1000 before formatting; for example, 185000 is passed on as
 * 185.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemLocalRingBinding
import com.evnelia.dudu.repository.bean.Song
import unnamed.FormatUtils

class LocalRingAdapter : BaseQuickAdapter<Song, BaseDataBindingHolder<ItemLocalRingBinding>>(R.layout.item_local_ring) {

    override fun convert(holder: BaseDataBindingHolder<ItemLocalRingBinding>, item: Song) {
        // The tag records the row's position as of this bind. It is set before the binding check,
        // so rows without a binding get it too.
        holder.itemView.tag = holder.layoutPosition
        val binding = holder.dataBinding ?: return

        //铃声标题
        binding.tvTitle.text = item.song 
        //歌手
        binding.tvSinger.text = item.singer
        //时长
        binding.tvDuration.text = FormatUtils.formatDuration(item.duration/1000)

        // A null path is replaced before loading; the app logo shows while loading and on failure.
        Glide.with(binding.ivCover)
            .load(item.path ?: "")
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(binding.ivCover)
    }
}
