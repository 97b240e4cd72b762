/*
 * Shows video covers in a list with ad slots mixed in. updateData fills displayItems with
 * VideoItemBean entries and AdSpacer markers. getItemViewType maps markers to type 1 and videos to
 * type 2, and onCreateViewHolder inflates the matching layout. onBindViewHolder loads a cover with
 * Glide or passes the ad container to the fragment's adStartFeed. Each page is laid out against
 * what displayItems already holds, so ad spacing on an appended page depends on the items after
 * the last marker.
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

class VideoAdAdapter(private val fragment: BaseLazyFragment<*, *>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in display order. Item count, view types and binding are all read from this
     * list.
     */
    private val displayItems = ArrayList<Any>()

    var listener: OnVideoItemClickListener? = null

    /**
     * Carries no data; only its type marks an ad row.
     */
    private class AdSpacer // 占位项

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.item_wallpaper_video)
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must notify the adapter
     * itself.
     */
    val data: ArrayList<Any>
        get() =  displayItems

    // 标记：是否是追加页
    fun updateData(list: List<VideoItemBean>, isAppend: Boolean) {
        if (!isAppend) {
            // --- 第一页/刷新 ---
            displayItems.clear()

            // With an offset of 2, an ad goes before list indices 2, 6, 10 and so on, giving V0 V1
            // Ad V2 V3 V4 V5 Ad V6.
            val startOrderForThisPage = 2
            list.forEachIndexed { index, videoItemBean ->
                // 插入广告
                if ((startOrderForThisPage + index) % 4 == 0) {
                    displayItems.add(AdSpacer())
                }

                // 插入内容
                videoItemBean.position = index
                displayItems.add(videoItemBean)
            }
        } else {
            // An empty page returns before notifyDataSetChanged, so nothing is rebound.
            if (list.size == 0) {
                return
            }
            // --- 追加页 (第二页及以后) ---
            // 没有广告时按 0 处理
            val endAdIndex = displayItems.indexOfLast { it is AdSpacer }.coerceAtLeast(0)

            // 接着最后一个广告的位置继续计数（最后一个广告之后已有的内容项数）
            val lastContentIndex = displayItems.size - endAdIndex - 1


            list.forEachIndexed { index, videoItemBean ->
                if ((lastContentIndex + index) % 4 == 0) {
                    displayItems.add(AdSpacer()) // 占位项
                }

                // This restarts at 0 for every appended page, so it does not match the item's
                // index in displayItems.
                videoItemBean.position = index
                displayItems.add(videoItemBean)
            }
        }

        // Rebinds every row, including ad rows, which calls adStartFeed again.
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int = displayItems.size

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

                // position is the index in displayItems and counts ad rows, so it can differ from
                // item.position.
                holder.itemView.clickDelay {
                    listener?.onItemClick(holder.itemView, item, position)
                }
            } else {
                // Resets the recycled holder so it neither shows an old cover nor fires an old
                // click.
                holder.imageView.setImageResource(R.drawable.ic_null_data)
                holder.itemView.setOnClickListener(null)
            }
        } else if (holder is AdViewHolder) {
            // Runs on every bind of an ad row, including rebinds after updateData.
            fragment.adStartFeed(holder.adContainer)
        }
    }
}
