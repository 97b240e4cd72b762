/*
 * Shows a paged feed of videos and moves one shared player into whichever page is selected.
 * initVar reads the index, the list and the label flag from the arguments. initView then builds
 * the player, builds and fills the adapter on the binding's `a` view, and starts playback, in that
 * order, because playPosition needs both `recyclerView` and `player`. Each page selection posts a
 * delayed playPosition, which finds the matching view holder, re-parents the player into it,
 * starts it and asks the view model for the like state. Preloading pauses while pages move and
 * resumes around `currentPosition` when scrolling stops.
 */
package com.evnelia.dudu.ui.callvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.cstsringtone.flow.R
import com.like.LikeButton
import com.evnelia.dudu.databinding.FragmentTiktokBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoDetailBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.adapter.CallPreviewAdapter
import com.evnelia.dudu.ui.callvideo.viewmodel.CallPreviewViewModel
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.play.activity.SetWallpagerActivity
import com.evnelia.dudu.ui.video.TikTokView
import java.util.ArrayList
import unnamed.MoreSheetHelper
import unnamed.PreloadManager
import unnamed.TextureRenderViewFactory
import unnamed.DialogHelper
import unnamed.SetRingtoneUtil
import unnamed.ShareHelper
import unnamed.TikTokController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * The host must be an AdBaseActivity, because ads, ringtone setting and dialogs all cast the
 * context or activity to it.
 */
class CallPreviewFragment :
    AdBaseLazyFragment<CallPreviewViewModel, FragmentTiktokBinding>() {

    /**
     * One player serves every page, and playPosition moves it into the selected page's container.
     */
    private var player: VideoView? = null
    /**
     * Set only by playPosition once it finds a holder. onPageSelected uses it to skip reselection,
     * and the preload manager uses it as its anchor.
     */
    private var currentPosition = 0
    /**
     * True when the last scroll went towards a lower index. It is passed to the preload manager
     * with `currentPosition`.
     */
    private var scrollingUp = false
    private var initialIndex = 0

    /**
     * Raised on pause and cleared on the next playing state, so only a resume after a pause is
     * counted.
     */
    private var paused = false
    private var showVideoLabel = true
    private lateinit var videoItems: List<VideoMultiItem>

    private lateinit var adapter: CallPreviewAdapter
    private lateinit var preloadManager: PreloadManager
    private var videoController: TikTokController? = null
    private lateinit var recyclerView: RecyclerView


    /**
     * Filled by the state listener with pages that resumed after a pause without the page
     * changing, each added once.
     */
    private val playedPositions = mutableListOf<Int>()

    companion object {
        // The keys written here are the ones initVar reads back.
        fun newInstance(
            index: Int, videoList: ArrayList<VideoBean>, showVideoLabel: Boolean
        ) = CallPreviewFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
                putParcelableArrayList("data", videoList)
                putBoolean("show_video_label", showVideoLabel)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tiktok

    /**
     * A missing list becomes an empty one, and then playPosition returns at once.
     */
    override fun initVar() {
        preloadManager = PreloadManager.getInstance(requireContext())
        arguments?.apply {
            initialIndex = getInt("index")
            videoItems = (getParcelableArrayList<VideoBean>("data") ?: arrayListOf()).toMultiItems()
            showVideoLabel = getBoolean("show_video_label")
        }
    }

    override fun initView() {
        initPlayer()
        initViewPager()

        // Posted so that it runs after the first layout. Since `currentPosition` starts at 0,
        // onPageSelected would skip page 0, so it is played directly. Other indexes jump there
        // without animation, and onPageSelected plays them after its delay.
        mDataBinding.a.post {
            if (initialIndex == 0) {
                playPosition(0)
            } else {
                mDataBinding.a.setCurrentItem(initialIndex, false)
            }
        }
        setupListeners()

        (requireContext() as AdBaseActivity<*, *>).adStartInterstitial()
    }

    /**
     * The player loops, renders to a texture, and keeps its controller in `videoController` so
     * that playPosition can add each page's TikTokView to it.
     */
    private fun initPlayer() {
        player = VideoView(requireContext()).apply { setLooping(true) }.apply {
            setRenderViewFactory(TextureRenderViewFactory.create())
            videoController = TikTokController(requireContext())
            setVideoController(videoController)
        }
        player?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            private var previousCurrentItem = 0

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // Remembers which page was showing when playback paused.
                    BaseVideoView.STATE_PAUSED -> {
                        previousCurrentItem = mDataBinding.a.currentItem
                        paused = true
                    }

                    BaseVideoView.STATE_PLAYING -> {
                        if (paused) {
                            val currentItem = mDataBinding.a.currentItem
                            // Records the page only if playback resumed on the page it paused on;
                            // a resume after switching pages is ignored.
                            if (previousCurrentItem == currentItem && !playedPositions.contains(currentItem)) {
                                playedPositions.add(mDataBinding.a.currentItem)
                            }

                            paused = false
                        }
                    }
                }
            }
        })
    }

    private fun initViewPager() {
        // Keeps four pages bound on each side, which gives playPosition more laid-out holders to
        // search.
        mDataBinding.a.offscreenPageLimit = 4

        // Starts empty with a loading view. The real items are set below, after the scroll
        // callback is registered.
        adapter =CallPreviewAdapter(mutableListOf(), showVideoLabel)
        mDataBinding.a.adapter = adapter

        adapter.setEmptyView(R.layout.common_list_loading_layout)
        mDataBinding.a.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var beforeScrollPosition = 0
            override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
                // Direction is updated only once the reported position differs from the page the
                // drag started on. Example: a drag starting at 3 that reports 2 sets `scrollingUp`
                // to true.
                if (position == beforeScrollPosition) return
                scrollingUp = position < beforeScrollPosition
                super.onPageScrolled(position, offset, offsetPx)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    beforeScrollPosition = mDataBinding.a.currentItem
                }
                super.onPageScrollStateChanged(state)

                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // At idle `currentPosition` can still hold the previous page, because
                    // playPosition updates it only after its 200 ms delay.
                    preloadManager.resumePreload(currentPosition, scrollingUp)
                } else {
                    preloadManager.pausePreload(currentPosition, scrollingUp)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reselecting the page that already plays does not restart it. The 200 ms delay
                // gives the new page time to settle before the holder lookup; a page the user has
                // already left by then is not played.
                if (position != currentPosition) {
                    mDataBinding.a.postDelayed({ if (mDataBinding.a.currentItem == position) playPosition(position) }, 200)
                }
            }
        })

        // The first child is taken as the RecyclerView whose children playPosition scans for view
        // holders.
        recyclerView = mDataBinding.a.getChildAt(0) as RecyclerView
        adapter.setList(videoItems)



    }

    private fun setupListeners() {
        // 点赞事件
        adapter.listener = object : CallPreviewAdapter.LikeListener {
            override fun onLikeChanged(isLiked: Boolean, position: Int) {
                val item = adapter.data[position].videoBean!!
            }
        }

        // 列表项中的指定View点击
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position].videoBean!!
            when (view.id) {
                R.id.ll_call_show -> {
                    // When the ad icon config is on, the call-show screen opens only from the
                    // reward callback; otherwise it opens at once.
                    if(ProjectConfig.config.isShowAdIcon){
                        (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                            openCallShow(item)
                        })
                    }else{
                        openCallShow(item)
                    }
                }

                R.id.ll_wallpaper -> {
                    // Same gating as call show, applied to the wallpaper screen.
                    if(ProjectConfig.config.isShowAdIcon){
                        (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                            openWallpaperSetter(item)
                        })
                    }else{
                        openWallpaperSetter(item)
                    }
                }

                R.id.tv_crb_ring -> {
                    // 收藏视频：与点爱心相同
                    adapter.getViewByPosition(position, R.id.btn_like)?.performClick()
                }

                R.id.tv_ring -> {
                    SetRingtoneUtil.setRingtone(1, item.title, item.id, item.videoUrl, requireActivity() as AdBaseActivity<*, *>)
                }

                R.id.tv_cd -> {
                    // The first lambda runs the reward-ad route, which ends in
                    // ShowChargeDialogAction.
                    // The second opens the same dialog directly after 500 ms.
                    DialogHelper.showEquityDialog(
                        requireContext() as AdBaseActivity<*, *>,
                        {
                            (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                                onReward = ShowChargeDialogAction(this, item)
                            )
                        },
                        {
                            // Same dialog and delay as ShowChargeDialogAction, but without the ad.
                            mDataBinding.a.postDelayed({
                                MoreSheetHelper.showSetChargeDialog(
                                    item.videoUrl, item.title, item.id,
                                    requireActivity() as AdBaseActivity<*, *>, childFragmentManager
                                )
                            }, 500)
                        })


                }
            }

        }



    }


    /**
     * A cached video is passed as a local path under "path"; otherwise only the bean goes along.
     * The local `preloadManager` shadows the field and uses the application context.
     */
    private fun openCallShow(item: VideoBean) {
        val preloadManager = PreloadManager.getInstance(Utils.getApp())
        val url = item.videoUrl
        if (preloadManager.isCached(url)) {
            val proxyUrl = preloadManager.getCachePath(url)
            startActivity(
                Intent(requireContext(), SetCallShowActivity::class.java)
                    .putParcelableArrayListExtra("data", arrayListOf(item))
                    .putExtra("path", proxyUrl)
            )
        } else {
            startActivity(
                Intent(requireContext(), SetCallShowActivity::class.java)
                    .putParcelableArrayListExtra("data", arrayListOf(item))
            )
        }
    }

    /**
     * The label flag goes along so that the wallpaper screen matches this feed.
     */
    private fun openWallpaperSetter(videoBean: VideoBean) {
        val intent = Intent(requireContext(), SetWallpagerActivity::class.java)
            .putParcelableArrayListExtra(
                "data", arrayListOf(videoBean)
            ).putExtra("show_video_label", showVideoLabel)
        startActivity(intent)
    }

    /**
     * Plays the page at `position` only if a laid-out holder with that layout position is found
     * among the RecyclerView's children. If none is found, nothing changes, including
     * `currentPosition`. Type 1 pages get the player; type 2 pages pause it. Only the first match
     * is used.
     */
    private fun playPosition(position: Int) {

        if (videoItems.isEmpty()) return
        val childCount = recyclerView.childCount
        val itemCount = adapter.itemCount

        LogUtil.d("zfj", "position: $position ")
        LogUtil.d("zfj", "childCount: $childCount ")
        LogUtil.d("zfj", "itemCount: $itemCount ")

        for (i in 0 until childCount) {
            val itemView = recyclerView.getChildAt(i)
            val viewHolder = itemView.tag as? BaseViewHolder

            LogUtil.d("zfj", "layoutPosition: ${viewHolder?.layoutPosition} ")

            if (viewHolder == null || viewHolder.layoutPosition != position) continue
            currentPosition = position


            if (viewHolder.itemViewType == 1) {
                //需要先释放
                player?.release()
                // A view can have only one parent, so the player is released and detached from the
                // old page before it is added here.
                player?.let { (it.parent as? ViewGroup)?.removeView(it) }

                val item = videoItems[position]
                // The preload manager chooses the URL to play for this video; a null URL is passed
                // through unchanged.
                val playUrl =
                    preloadManager.getPlayUrl(item.videoBean?.videoUrl)
                LogUtil.d("zfj", "startPlay: position: $position  url: $playUrl")
                player?.setUrl(playUrl)

                val tiktokView = viewHolder.getView<TikTokView>(R.id.tiktok_View)
                val likeButton = viewHolder.getView<LikeButton>(R.id.btn_like)
                val likeTextView = viewHolder.getView<TextView>(R.id.tv_like_num)
                val container = viewHolder.getView<ConstraintLayout>(R.id.cl_container)
                val ivHead = viewHolder.getView<ImageView>(R.id.iv_head)

                // The share click is rebound each time the page is played, and does nothing if the
                // item has no bean.
                viewHolder.getView<View>(R.id.tv_share).setOnClickListener {

                    val dataItem = item.videoBean
                    dataItem?.let {
                        ShareHelper(requireContext())
                            .share(it, requireContext())
                    }

                }

                // The cover loads 200 ms later; if the image fails, the app logo is shown instead.
                // A fragment left within the delay has no context any more, and then nothing loads.
                ivHead.postDelayed({
                    Glide.with(context ?: return@postDelayed).load(item.videoBean?.coverImgUrl ?: "")
                        .error(R.drawable.icon_app_logo)
                        .into(ivHead)
                }, 200)

                //把TikTokView作为控制组件添加到控制器
                videoController?.addControlComponent(tiktokView, true)
                //把视频view添加到容器
                container.addView(player, 0)

                player?.setMute(false)
                player?.start()

                // A missing id becomes an empty string before the like state is requested.
                val id = item.videoBean?.id ?: ""

                loadLikeState(likeTextView, likeButton, id )
            } else if (viewHolder.itemViewType == 2) {
                player?.pause()
            }
            break
        }

    }


    /**
     * Each bean is wrapped with view type 1, so every item built here is a video page.
     */
    private fun List<VideoBean>.toMultiItems() =
        mutableListOf<VideoMultiItem>().apply { this@toMultiItems.forEach { add(VideoMultiItem(it, 1)) } }

    override fun initDataObserver() {}

    override fun lazyLoadData() {
        (arguments?.getParcelableArrayList<VideoBean>("data") ?: arrayListOf()).isEmpty()

    }

    override fun loadData() {

    }

    /**
     * Both the initial load and each like toggle land here. The callback keeps the views and the
     * id so that it can rebind after the result arrives.
     */
    private fun loadLikeState(
        likeTextView: TextView,
        likeButton: LikeButton,
        dataBeanId: String,
    ) {

        mViewModel.getVideoInfo(dataBeanId, LikeStateCallback(likeTextView, likeButton, this, dataBeanId))
    }


    override fun onPause() {
        super.onPause()
        // Pauses after 200 ms through the player's own handler.
        player?.postDelayed({ player?.pause() }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the current item is a video page, which matches the types that
        // playPosition plays.
        if (adapter.getItemViewType(mDataBinding.a.currentItem) == 1) player?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // The shared player is released only when the fragment is destroyed, not when it pauses.
        player?.release()
    }

    /**
     * Reward callback for the charge dialog. It holds the fragment and the item so that the dialog
     * opens 500 ms after the reward, using the fragment's child fragment manager.
     */
    class ShowChargeDialogAction(
        private val fragment: CallPreviewFragment,
        private val item: VideoBean
    ) : () -> Unit {
        override fun invoke() {
            fragment.mDataBinding.a.postDelayed({
                MoreSheetHelper.showSetChargeDialog(
                    item.videoUrl, item.title, item.id,
                    fragment.requireActivity() as AdBaseActivity<*, *>, fragment.childFragmentManager
                )
            }, 500)
        }
    }

    /**
     * Receives the video details for one page and binds the like count and state to that page's
     * views.
     */
    class LikeStateCallback(
        private val likeTextView: TextView,
        private val likeButton: LikeButton,
        private val fragment: CallPreviewFragment,
        private val id: String
    ) : (VideoDetailBean) -> Unit {
        override fun invoke(info: VideoDetailBean) {
            bindLikeInfo(info)
        }

        private fun bindLikeInfo(info: VideoDetailBean) {
            // With no details, the count shows 0. Any nonzero `is_collect` counts as liked.
            val likeCount = info.info?.collects_count ?: 0
            likeTextView.text = likeCount.toString()
            likeButton.isLiked = info.is_collect != 0
            likeButton.setOnClickListener {
                // Sends the opposite of the shown state, then applies the returned state and
                // reloads the count. Example: with `is_collect` = 1 the button shows liked, a
                // click requests false, and a result of false shows it unliked before the refresh.
                fragment.mViewModel.doRingCollectRing(id, !likeButton.isLiked, {
                    likeButton.isLiked = it
                    fragment.loadLikeState(likeTextView,likeButton,id)
                })
            }
        }
    }
}
