/*
 * Renders ranking cards, each holding its own nested vertical list of ringtones, mixed with ad
 * slots. Binding a type-1 card builds a fresh RankingListItemAdapter for the inner RecyclerView,
 * tints the card and picks a cover by ranking type. It also wires row taps to playAll, which loads
 * the inner list into the shared PlayerViewModel as a playlist and then starts PlayMusicActivity.
 * Type-2 slots are emptied and hidden for ad-free members; otherwise they go to AdLoader together
 * with the shared adViews map.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.lifecycle.PlayerViewModel
import unnamed.AdLoader
import unnamed.DialogHelper
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import unnamed.DisplayUtils
import unnamed.parseColorOrDefault
import unnamed.setGone

class RankingListFragmentAdapter(private val playerViewModel: PlayerViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {

    /**
     * Keyed by layout-position strings and passed to every AdLoader.load call; clearAdViews
     * empties it.
     */
    private val adViews = mutableMapOf<String, View>()


    init {
        addItemType(1, R.layout.item_ranking_list)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    fun clearAdViews() {
        adViews.clear()
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                val clBg = holder.getView<ShapeConstraintLayout>(R.id.cl_bg)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val bean = item.data as RankingBean
                tvTitle.text = bean.title
                // A new LinearLayoutManager is set on every bind and replaces the one left on a
                // recycled holder.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // Recycled holders keep their decorations, so this check stops another 8dp divider
                // from stacking up on each rebind; color 0 is fully transparent, so the divider is
                // only a gap.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(recyclerView.context)
                            .size(DisplayUtils.dpToPx(8))
                            .color(0)
                            .build()
                    )
                }
                // A new inner adapter on every bind means the click listener below always captures
                // this card's list, not the list of a card the holder showed earlier.
                val adapter = RankingListItemAdapter()
                recyclerView.adapter = adapter
                adapter.setList(bean.ringtoneBeanList)
                // position is the index within the inner list, so it lines up with adapter.data
                // and goes straight to playAll; getOrNull ignores a tap whose position is out of
                // range.
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.data.getOrNull(position)?.let { item ->
                        playAll(
                            item,
                            position,
                            adapter.data,
                            playerViewModel
                        )
                    }
                }
                // Only these three types set a tint and a cover here; any other type sets neither.
                when (bean.type) {
                    RankingTypeEnum.RE_GE -> {
                        // If shapeBuilder is null, the safe calls skip the tint and the card keeps
                        // its current background.
                        clBg.shapeBuilder?.setShapeSolidColor("#FFF3F4".parseColorOrDefault())
                            ?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_1)
                    }

                    RankingTypeEnum.XIN_GE -> {
                        clBg.shapeBuilder?.setShapeSolidColor("#F8F3FF".parseColorOrDefault())
                            ?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_2)
                    }

                    RankingTypeEnum.DOU_YIN -> {
                        clBg.shapeBuilder?.setShapeSolidColor("#F3F6FF".parseColorOrDefault())
                            ?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_3)
                    }

                    else -> {}
                }


            }

            2 -> {
                val container = holder.getView<FrameLayout>(R.id.fl_ad)
                // Ad-free members get an emptied, gone container instead of a load, so a recycled
                // slot shows no leftover ad view.
                if (ProjectConfig.config.isMemberADFree()) {
                    container.removeAllViews()
                    container.setGone()
                } else {
                    AdLoader.load(
                        context,
                        container,
                        holder.layoutPosition.toString(),
                        adViews,

                        )
                }
            }
        }
    }

    /**
     * Queues the whole inner list as one playlist starting at position, then opens the player screen
     * for currentItem.
     */
    private fun playAll(
        currentItem: RingtoneBean,
        position: Int,
        list: List<RingtoneBean>,
        playerViewModel: PlayerViewModel
    ) {

        // Every row of the inner list is appended in order; for a list of 10 and a tap on position
        // 3, the playlist holds all 10 entries and starts at the fourth.
        val playlistBuilder = Playlist.Builder()
        list.forEach {
            // Blank or non-numeric duration and playCount strings become 0 here as well.
            playlistBuilder.append(
                MusicItem.Builder()
                    .setMusicId(it.id)
                    .setTitle(it.musicName)
                    .setArtist(it.singer)
                    .setAlbum(it.desc)
                    .setDuration(it.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                    .setUri(it.url)
                    .setIconUri(it.iconUrl)
                    .build()
            )

        }
        // position indexes into list, so the playlist order must match the adapter data order exactly.
        playerViewModel.setPlaylist(playlistBuilder.build(), position, true)

        // The intent carries only the tapped item's id; the playlist reaches the player through
        // playerViewModel, not through the intent.
        context.startActivity(
            Intent(context, PlayMusicActivity::class.java).apply {
                putExtra("ID", currentItem.id)
            }
        )
    }
}
