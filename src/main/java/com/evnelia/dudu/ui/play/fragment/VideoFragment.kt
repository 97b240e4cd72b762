/*
 * Shows a paged feed of videos in which one shared VideoView is moved into whichever page gets
 * selected and played there, muted and looped. The start list, start index and label flag arrive
 * as arguments from newInstance, become VideoMultiItem entries in datas, and are bound through
 * VideoAdapter. Later, relatedVideos from the activity-scoped PlayMusicViewModel replaces or
 * extends that list through updateVideos. Page-change callbacks record scroll direction, pause or
 * resume preloading, and post startPlayAt for the new page. Item buttons toggle likes, open a
 * timer dialog, or put the call-show and wallpaper screens behind a reward dialog after calling
 * playPause on the PlayerViewModel.
 */
package com.evnelia.dudu.ui.play.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.cstsringtone.flow.R
import com.google.gson.Gson
import com.like.LikeButton
import com.evnelia.dudu.databinding.FragmentTiktokBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.play.activity.SetWallpagerActivity
import com.evnelia.dudu.ui.play.adapter.VideoAdapter
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import com.evnelia.dudu.ui.video.TikTokView
import snow.player.lifecycle.PlayerViewModel
import unnamed.DialogHelper
import unnamed.PlayerLauncher
import unnamed.PreloadManager
import unnamed.TextureRenderViewFactory
import unnamed.TikTokController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class VideoFragment :
    AdBaseLazyFragment<PlayMusicViewModel, FragmentTiktokBinding>() {

    private var videoController: TikTokController? = null
    private lateinit var mPreloadManager: PreloadManager
    /**
     * Position of the page that startPlayAt last attached the player to; onPageSelected skips a
     * page equal to it, and the preload manager is paused or resumed around it.
     */
    private var currentPosition: Int = 0
    private var startIndex: Int = 0
    private var showVideoLabel: Boolean = true
    private lateinit var datas: MutableList<VideoMultiItem>
    private lateinit var mViewPagerImpl: RecyclerView
    private var videoView: VideoView? = null
    private lateinit var tikTokAdapter: VideoAdapter
    /**
     * Set by onPageScrolled from the drag direction and passed to the preload manager with
     * currentPosition.
     */
    private var scrollUpward: Boolean = false

    /**
     * Positions whose playback resumed after a pause on that same page, filled by the state
     * listener in setupVideoView.
     */
    private val playedPositions = mutableListOf<Int>()
    private var pendingCheck = false

    private val playMusicViewModel by lazy {
        ViewModelProvider(requireActivity())[PlayMusicViewModel::class.java]
    }

    private lateinit var playerViewModel: PlayerViewModel

    private fun setupAdapterListeners() {
        tikTokAdapter.listener = object : VideoAdapter.OnVideoLikeListener {
            override fun onLikeChanged(
                isCollect: Boolean,
                position: Int
            ) {
                // The callback's isCollect argument is ignored; the new state is the opposite of
                // the bean's stored isCollect, where only the string "1" counts as liked.
                val videoBean = tikTokAdapter.data[position].videoBean!!

                val isCurrentlyLiked = videoBean.isCollect?.toIntOrNull() == 1
                playMusicViewModel.likeVideo(
                    id = videoBean.id,
                    isCollect = !isCurrentlyLiked
                ) { collected ->
                    if (collected) {
                        videoBean.isCollect = "1"
                        // The local count follows the server's answer, not the request, and the
                        // label at tv_like_num is rewritten. For example, a collectCount of "5"
                        // becomes "6", and a null or non-numeric count becomes "1".
                        val count = (videoBean.collectCount?.toIntOrNull() ?: 0) + 1
                        videoBean.collectCount = count.toString()
                        val view = tikTokAdapter.getViewByPosition(position, R.id.tv_like_num) as TextView
                        view.text = count.toString()
                    } else {
                        videoBean.isCollect = "0"
                        // Unliking never goes below zero: "0" or a missing count stays "0", while
                        // "3" becomes "2".
                        val count = ((videoBean.collectCount?.toIntOrNull() ?: 0) - 1).coerceAtLeast(0)
                        videoBean.collectCount = count.toString()
                        val view = tikTokAdapter.getViewByPosition(position, R.id.tv_like_num) as TextView
                        view.text = count.toString()
                    }

                }
            }
        }
        tikTokAdapter.setOnItemChildClickListener { _, view, position ->
            val videoBean = tikTokAdapter.data[position].videoBean!!
            when (view.id) {
                R.id.tv_call_show -> {
                    requestCallShow(videoBean)
                }

                R.id.tv_close -> {
                    SetTimerDialog().show(
                        requireActivity().supportFragmentManager,
                        SetTimerDialog::class.java.simpleName
                    )
                }

                R.id.tv_wallpaper -> {
                    requestWallpaper(videoBean)
                }
            }
        }
    }

    override fun initVar() {
        // datas is only initialised when arguments exist, so the fragment relies on being built
        // through newInstance before setupViewPager reads it.
        mPreloadManager = PreloadManager.getInstance(requireContext())
        // 通过 Arguments 获取初始列表
        arguments?.let { bundle ->
            startIndex = bundle.getInt("index")
            val initList = bundle.getParcelableArrayList<VideoBean>("data")?.toList() ?: emptyList()
            datas = initList.toMultiItems().toMutableList()
            showVideoLabel = bundle.getBoolean("show_video_label")
        }
    }

    override fun loadData() {
    }

    override fun initView() {
        // PlayerViewModel is scoped to this fragment, while playMusicViewModel is shared with the
        // activity.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        setupVideoView()
        setupViewPager()
        // 确保第一次能够触发 onPageSelected
        mDataBinding.a.post {
            // currentPosition starts at 0, so onPageSelected(0) would return early; position 0 is
            // therefore started directly, and any other index goes through setCurrentItem, which
            // lets onPageSelected start it.
            if(startIndex == 0){
                startPlayAt(0)
            }else{
                mDataBinding.a.setCurrentItem(startIndex, false)
            }

        }

        // 设置adapter中的监听器
        setupAdapterListeners()
    }

    override fun lazyLoadData() {
        arguments?.let { bundle ->
            val list = bundle.getParcelableArrayList<VideoBean>("data")?.toList() ?: emptyList()
            if (list.isEmpty()) return
        }
    }

    override fun initDataObserver() {
        playMusicViewModel.relatedVideos.observe(this) { list ->
            LogUtil.d("VideoFragment", "视频显示，${Gson().toJson(list)}")
            // An empty result clears the list and shows the empty layout instead of the loading
            // layout set in setupViewPager.
            if (list.isEmpty()) {
                tikTokAdapter.setList(arrayListOf())
                tikTokAdapter.setEmptyView(R.layout.video_empty_layout)
            } else {
                // Related videos always replace the current list, which restarts playback at
                // position 0.
                updateVideos(
                    list,
                    true
                )
            }
        }
    }


    private fun setupVideoView() {
        videoView = VideoView(requireContext()).apply {
            setLooping(true)
        }
        //设置视频渲染View工厂
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoController = TikTokController(requireContext())
        videoView?.setVideoController(videoController)

        // 添加播放状态监听

        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // Page index at the last STATE_PAUSED, compared on the next STATE_PLAYING so that only
            // a resume of the same page is recorded.
            private var pausedIndex = -1
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PAUSED -> {
                        pausedIndex = mDataBinding.a.currentItem  // 记录是哪条被暂停
                        pendingCheck = true
                    }

                    VideoView.STATE_PLAYING -> {
                        // 只有是从 pause 恢复才补记录
                        if (pendingCheck) {
                            val current = mDataBinding.a.currentItem
                            // Each position is stored at most once; a pause on one page followed
                            // by playing on another page records nothing.
                            if (pausedIndex == current && !playedPositions.contains(current)) {
                                playedPositions.add(mDataBinding.a.currentItem)
                            }
                            pendingCheck = false
                        }
                    }
                }
            }
        })

    }

    private fun setupViewPager() {
        // Keeps up to four pages on each side laid out, so startPlayAt can usually find the target
        // holder among the attached children.
        mDataBinding.a.offscreenPageLimit = 4

        tikTokAdapter = VideoAdapter(datas, showVideoLabel)
        mDataBinding.a.adapter = tikTokAdapter
        tikTokAdapter.setEmptyView(R.layout.common_list_loading_layout)
        // 监听页面滚动
        mDataBinding.a.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var mCurrentPosition = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // The item at drag start is the reference that onPageScrolled compares against
                    // to find the direction.
                    mCurrentPosition = mDataBinding.a.currentItem
                }

                if (state == ViewPager2.SCROLL_STATE_IDLE) {//没有滚动了才开始缓存任务
                    // Preloading runs only when scrolling has settled; both dragging and settling
                    // pause it around the current position.
                    mPreloadManager.resumePreload(currentPosition, scrollUpward)
                } else {
                    mPreloadManager.pausePreload(currentPosition, scrollUpward)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurrentPosition) {
                    return
                }
                //与拖动开始时的位置比较，判断滑动方向
                if (position < mCurrentPosition) {
                    scrollUpward = true
                } else scrollUpward = !(position > mCurrentPosition)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return
                // Posting delays the start until the newly selected page has been laid out, so its
                // holder is among the attached children.
                mDataBinding.a.post { startPlayAt(position) }
            }
        })
        // The first child is kept as a RecyclerView so that startPlayAt can scan its attached item
        // views.
        mViewPagerImpl = mDataBinding.a.getChildAt(0) as RecyclerView
    }

    private fun startPlayAt(position: Int) {
        if (datas.isEmpty()) return
        // 遍历ViewPager内部RecyclerView的子视图，找到目标位置的holder
        for (i in 0 until mViewPagerImpl.childCount) {
            val child = mViewPagerImpl.getChildAt(i)
            // Item views whose tag isn't a BaseViewHolder are skipped; if no attached holder
            // matches the position, nothing plays and currentPosition keeps its old value.
            val holder = child.tag as? BaseViewHolder ?: continue
            if (holder.layoutPosition != position) continue

            currentPosition = position

            // 分不同item类型处理播放逻辑
            when (holder.itemViewType) {
                1 -> {
                    videoView?.run {
                        release() // 确保完全释放
                        // 从当前父容器中分离
                        (parent as? ViewGroup)?.removeView(this)
                    }
                    val data = datas[position]
                    val videoBean = data.videoBean
                    val videoPlayUrl = videoBean?.videoUrl
                    // The URL handed to the player comes from the preload manager rather than
                    // directly from videoUrl.
                    val playUrl = mPreloadManager.getPlayUrl(videoPlayUrl)
                    LogUtil.e("startPlay: position: $position  url: $playUrl")
                    videoView?.setUrl(playUrl)

                    val tiktokView = holder.getView<TikTokView>(R.id.tiktok_View)
                    val container = holder.getView<ConstraintLayout>(R.id.cl_container)
                    val likeButton = holder.getView<LikeButton>(R.id.btn_like)
                    val like = holder.getView<TextView>(R.id.tv_like_num)
                    val cover = holder.getView<ImageView>(R.id.iv_head)
                    // Loading the cover is delayed by 200 ms, and a missing cover URL falls back
                    // to the app logo through the error drawable. A fragment left within the delay
                    // has no context any more, and then nothing is loaded.
                    cover.postDelayed({
                        Glide.with(context ?: return@postDelayed)
                            .load(videoBean?.coverImgUrl ?: "")
                            .error(R.drawable.icon_app_logo)
                            .into(cover)
                    }, 200)

                    // The item's TikTokView is registered with the shared controller before the
                    // player joins this page.
                    videoController?.addControlComponent(tiktokView, true)
                    // Index 0 puts the video beneath the container's other children, so the item's
                    // overlays stay drawn on top.
                    container.addView(videoView, 0)
                    videoView?.apply {
                        setMute(true)
                        start()
                    }
                }

                // Type-2 items only pause the shared player; toMultiItems always creates type 1,
                // so this branch needs items built elsewhere.
                2 -> videoView?.pause()
                else -> {}
            }
            break
        }
    }

    fun updateVideos(videos: List<VideoBean>, deleteData: Boolean) {
        // 清空老数据
        if (deleteData) {
            // With deleteData set, the list empties and the next branch rebinds it and starts at
            // 0.
            datas.clear()  // 清空数据

        }
        if (datas.isEmpty()) {
            datas.addAll(videos.toMultiItems())
            tikTokAdapter.setList(datas)  // 设置新数据
            mDataBinding.a.post { startPlayAt(0) }
        } else {
            val startIndex = datas.size
            datas.addAll(videos.toMultiItems())
            // Appending notifies only the new range; with 10 existing items and 5 new ones this
            // becomes notifyItemRangeInserted(10, 5) and playback is not restarted.
            tikTokAdapter.notifyItemRangeInserted(startIndex, datas.size - startIndex)
        }
    }

    /**
     * Every bean from arguments or updates is wrapped as view type 1, the type that startPlayAt
     * plays.
     */
    private fun List<VideoBean>.toMultiItems(): List<VideoMultiItem> =
        map { VideoMultiItem(it, 1) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tiktok
    }


    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // The shared player is released here, not in onDestroyView.
        videoView?.release()
    }

    private fun requestCallShow(videoBean: VideoBean) {
        playerViewModel.playPause()
        // The same listener is given to both the dialog's onReward and the rewarded-ad callback.
        // It passes the cache path as "path" only when the video is already cached, so
        // SetCallShowActivity gets only "data" otherwise.
        val videoAdRewardListener: () -> Unit = {
            var preloadManager = PreloadManager.getInstance(Utils.getApp())
            var videoUrl = videoBean?.videoUrl
            if (preloadManager.isCached(videoUrl)) {
                // 已缓存，传入本地路径
                val proxyUrl = preloadManager.getCachePath(videoUrl)
                val intent = Intent(requireContext(), SetCallShowActivity::class.java)
                intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
                intent.putExtra("path", proxyUrl)
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), SetCallShowActivity::class.java)
                intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
                startActivity(intent)
            }
        }

        DialogHelper.showEquityDialog(
            requireActivity() as AdBaseActivity<*, *>,
            loadAD@{
                (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                    rewardVerifyCallback = videoAdRewardListener
                )
            },
            onReward = videoAdRewardListener
        )
    }


    private fun requestWallpaper(videoBean: VideoBean) {
        playerViewModel.playPause()
        // Unlike requestCallShow, this always sends only the bean plus the show_video_label flag,
        // with no cache lookup.
        val videoAdRewardListener: () -> Unit = {
            val intent = Intent(requireContext(), SetWallpagerActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
            intent.putExtra("show_video_label", showVideoLabel)
            startActivity(intent)
        }

        DialogHelper.showEquityDialog(
            requireActivity() as AdBaseActivity<*, *>,
            loadAD@{
                (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                    rewardVerifyCallback = videoAdRewardListener
                )
            },
            onReward = videoAdRewardListener
        )
    }


    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Only a type-1 page pauses the PlayerViewModel and resumes the video; any other item type
        // leaves both as they are after onPause.
        val type = tikTokAdapter.getItemViewType(mDataBinding.a.currentItem)
        if (type == 1) {
            playerViewModel.pause()
            videoView?.resume()
        }
    }

    companion object {
        /**
         * The keys must match those read in initVar: "index", "data" and "show_video_label".
         */
        fun newInstance(index: Int, videoList: ArrayList<VideoBean>, showVideoLabel: Boolean) =
            VideoFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putParcelableArrayList("data", videoList)
                    putBoolean("show_video_label", showVideoLabel)
                }
            }
    }

}
