/*
 * Binds full-screen preview items of a single view type, each a TikTokView with a cover image, an
 * ad-icon row and an optional extra layout. Binding an item queues a preload of its video URL at
 * its position, and detaching the view removes that task again, so preloading tracks the views the
 * list has bound. Like toggles go to the external listener together with the position captured at
 * bind time, while the listed child views report clicks through the base adapter's child-click
 * mechanism.
 */
package com.evnelia.dudu.ui.callvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.like.LikeButton
import com.like.OnLikeListener
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.video.TikTokView
import unnamed.PreloadManager
import unnamed.setGone
import unnamed.setVisible

class CallPreviewAdapter : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder> {

    var listener: LikeListener? = null
    /**
     * Same list reference handed to super; used only on detach to map a holder's position back to
     * its video URL.
     */
    private val datas: List<VideoMultiItem>
    private val showExtraLayout: Boolean

    constructor(datas: MutableList<VideoMultiItem>, showExtraLayout: Boolean) : super(datas) {
        this.datas = datas
        this.showExtraLayout = showExtraLayout
        //列表设置每个Item显示不同的类型
        //该case中点击的逻辑是分为两类，一类是父item的点击，一类是部分子view的点击
        addItemType(TYPE_TIKTOK, R.layout.call_preview_item_tik_tok)
        // Clicks on these ids arrive through the base adapter's child-click listener, separate
        // from whole-item clicks.
        addChildClickViewIds(
            R.id.ll_call_show, R.id.ll_wallpaper, R.id.btn_like
            , R.id.tv_cd, R.id.tv_ring, R.id.tv_crb_ring, R.id.tv_share
        )

    }

    interface LikeListener {
        fun onLikeChanged(isLike: Boolean, position: Int)
    }

    private fun bindItem(helper: BaseViewHolder, bean: VideoBean) {
        // Read once here and captured by the like listener below, so the reported position is the
        // one at bind time.
        val position = helper.layoutPosition
        val tikTokView = helper.getView<TikTokView>(R.id.tiktok_View)
        val ll = helper.getView<View>(com.jallenia.base.R.id.ll)
        //这个是视频控制模块
        val thumbnail = tikTokView.findViewById<ImageView>(R.id.iv_thumbnail)
        val iv_ring_ad = helper.getView<View>(R.id.iv_ring_ad)
        val iv_set_wallpaper_ad = helper.getView<View>(R.id.iv_set_wallpaper_ad)
        val iv_set_call_show_ad = helper.getView<View>(R.id.iv_set_call_show_ad)
        // Both branches set visibility because recycled holders keep whatever state an earlier
        // bind left.
        if (ProjectConfig.config.isShowAdIcon) {
            iv_set_wallpaper_ad.setVisible()
            iv_set_call_show_ad.setVisible()
            iv_ring_ad.setVisible()
        } else {
            iv_set_wallpaper_ad.setGone()
            iv_set_call_show_ad.setGone()
            iv_ring_ad.setGone()
        }
        // Hiding is enough here: the flag is fixed per adapter, so every holder it binds gets the
        // same state.
        if (!showExtraLayout) {
            ll.setGone()
        }

        // Keyed by URL; the matching removal happens in onViewDetachedFromWindow.
        PreloadManager.getInstance(context).addPreloadTask(bean.videoUrl, position)
        Glide.with(context)
            .load(bean.coverImgUrl)
            .into(thumbnail)
        // Lets code that holds only the item view get back to its holder.
        helper.itemView.tag = helper
        // A new listener on every bind replaces the one from the view's previous item, so a
        // recycled button reports the current position.
        helper.getView<LikeButton>(R.id.btn_like).setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                listener?.onLikeChanged(true, position)
            }

            override fun unLiked(likeButton: LikeButton) {
                listener?.onLikeChanged(false, position)
            }
        })
        helper.getView<TextView>(com.jallenia.ad.R.id.tv_title).text = bean.title.toString()
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            TYPE_TIKTOK -> {
                val tikTokBean = item.videoBean
                // Throws if an item of this type has a null videoBean.
                bindItem(holder, tikTokBean!!)
            }
            else -> {
            }
        }
    }

    companion object {
        //定义类型
        const val TYPE_TIKTOK = 1
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // layoutPosition can be -1 or out of range for a removed item, and runCatching swallows
        // the resulting index error instead of crashing.
        kotlin.runCatching {
            datas[holder.layoutPosition].videoBean?.also {
                PreloadManager.getInstance(context).removePreloadTask(it.videoUrl)
            }
        }
    }
}
