/*
 * Binds full-screen video items of view type 1. Each row's video URL is registered with
 * PreloadManager when the row is bound and removed when the row leaves the window. Each bind also
 * loads the cover into the TikTokView thumbnail, sets the title and like count, and wires the like
 * button to the optional OnVideoLikeListener. Clicks on the three ids registered in init reach
 * callers through the base adapter's child-click mechanism.
 */
package com.evnelia.dudu.ui.play.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R as AdR
import com.jallenia.base.R as BaseR
import com.cstsringtone.flow.R
import com.like.LikeButton
import com.like.OnLikeListener
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.video.TikTokView
import unnamed.PreloadManager
import unnamed.setGone

/**
 * datas is the list handed to the base adapter; onViewDetachedFromWindow reads it again to find
 * the detached item. When showControls is false, the like and action column is hidden.
 */
class VideoAdapter(private val datas: MutableList<VideoMultiItem>, private val showControls: Boolean) :
    BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) {

    interface OnVideoLikeListener {
        fun onLikeChanged(liked: Boolean, position: Int)
    }

    var listener: OnVideoLikeListener? = null

    init {
        addItemType(1, R.layout.video_item_tik_tok)
        addChildClickViewIds(R.id.tv_call_show,R.id.tv_wallpaper,R.id.tv_close)
    }

    private fun bindVideo(helper: BaseViewHolder, model: VideoBean) {
        // The position is captured once here and reused by the like callbacks, so they report
        // where the row was when it was bound.
        val position = helper.layoutPosition
        val tikTokView = helper.getView<TikTokView>(R.id.tiktok_View)
        val controls = helper.getView<View>(BaseR.id.ll)
        val thumbnail = tikTokView.findViewById<ImageView>(R.id.iv_thumbnail)
        if (!showControls) {
            controls.setGone()
        }
        PreloadManager.getInstance(context).addPreloadTask(model.videoUrl, position)
        Glide.with(context).load(model.coverImgUrl).into(thumbnail)
        // Stores the holder on the item view, so code that has only the view can get the holder
        // back.
        helper.itemView.tag = helper

        val tvName = helper.itemView.findViewById<TextView>(AdR.id.tv_name)
        if (tvName != null) {
            tvName.text = model.title
        }

        // Liked state comes from isCollect parsed as an integer. Only 1 counts, so null, 0 or
        // non-numeric text shows as unliked.
        val likeButton = helper.getView<LikeButton>(R.id.btn_like)

        // 初始化点赞状态
        likeButton.isLiked = model.isCollect?.toIntOrNull() == 1

        // 设置点赞回调
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // 用户点击点赞时触发
                listener?.onLikeChanged(true, position)
            }

            override fun unLiked(likeButton: LikeButton) {
                // 用户点击取消点赞时触发这个
                listener?.onLikeChanged(false, position)
            }
        })

        val tvLikeNum = helper.getView<TextView>(R.id.tv_like_num)
        tvLikeNum.text = "${model.collectCount}"
        //点击视频
        tikTokView.setOnClickListener {
            onVideoClick(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            // Items of type 1 must carry a videoBean, and a null one throws here.
            1 -> bindVideo(holder, item.videoBean!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // runCatching swallows a failed lookup, such as a layoutPosition of -1 once the item is
        // gone from the list, so detaching such a holder does not throw here.
        runCatching {
            val item = datas[holder.layoutPosition]
            item.videoBean?.apply {
                PreloadManager.getInstance(context).removePreloadTask(videoUrl)
            }
        }
    }

    companion object {
        private fun onVideoClick(view: View?) {
        }
    }

}
