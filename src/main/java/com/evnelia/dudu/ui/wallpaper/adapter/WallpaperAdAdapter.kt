/*
 * Shows video covers with ad slots mixed in. Every video loaded so far is kept in videoItems, and
 * displayItems is rebuilt from that whole list on each update. This keeps ad spacing and each
 * item's position continuous across pages. View types, holder creation and binding follow
 * displayItems, and ad rows pass their container to the fragment's adStartFeed.
 */
package com.evnelia.dudu.ui.wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.ad.util.clickDelay
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import unnamed.VideoItemBean
import unnamed.OnVideoItemClickListener

class WallpaperAdAdapter(private val fragment: BaseLazyFragment<*, *>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every video from all pages since the last refresh, in load order.
     */
    private val videoItems = ArrayList<VideoItemBean>()

    private val displayItems = ArrayList<Any>()

    var listener: OnVideoItemClickListener? = null

    private class AdSpacer // 占位项

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.item_wallpaper_video)
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    // 标记：是否是刷新（第一页）
    fun updateData(list: List<VideoItemBean>, isRefresh: Boolean) {

        // On refresh, earlier pages are dropped; otherwise the new page is added after them.
        if (isRefresh){
            videoItems.clear()
        }

        videoItems.addAll(list)

        // Every update rebuilds the display list from scratch, so no marker positions carry over
        // from the previous layout.
        displayItems.clear()

        // The display index where the next ad goes. Trace: V0 and V1 fill indices 0 and 1, then at
        // size 2 an ad is added and startOrder becomes 3 + 4 = 7. V2 to V5 fill indices 3 to 6,
        // and the next ad goes at 7. An ad is only added just before a video, so the list never
        // ends with one.
        var startOrder = 2

        videoItems.forEachIndexed { index, videoItemBean ->
            if (displayItems.size == startOrder) {
                displayItems.add(AdSpacer()) // 占位项

                startOrder = displayItems.size + 4
            }

            // The index in videoItems, so it counts across all pages and skips ad rows.
            videoItemBean.position = index
            displayItems.add(videoItemBean)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount() = displayItems.size

    /**
     * Any entry that is not a marker falls to type 2 and is bound with the empty-data image.
     */
    override fun getItemViewType(position: Int): Int {
        return when (displayItems[position]) {
            is AdSpacer -> 1 // 类型1: 广告
            is VideoItemBean -> 2 // 类型2: 内容
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper_ad_layout, parent, false)
            AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper_video_layout, parent, false)
            ContentViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ContentViewHolder) {
            val item = displayItems[position]
            if (item is VideoItemBean) {
                Glide.with(holder.imageView)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.drawable.ic_image_loding)
                            .placeholder(R.drawable.ic_image_loding)
                    )
                    .load(item.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageView)

                holder.itemView.clickDelay {
                    // Reports the video's position in videoItems rather than the adapter position,
                    // which would count ad rows.
                    listener?.onItemClick(holder.itemView, item, item.position)
                }
            } else {
                // Resets the recycled holder so it neither shows an old cover nor fires an old
                // click.
                holder.imageView.setImageResource(R.drawable.ic_null_data)
                holder.itemView.setOnClickListener(null)
            }
        } else if (holder is AdViewHolder) {
            // Runs on every bind of an ad row, so each full rebuild starts the feed again.
            fragment.adStartFeed(holder.adContainer)
        }
    }
}
