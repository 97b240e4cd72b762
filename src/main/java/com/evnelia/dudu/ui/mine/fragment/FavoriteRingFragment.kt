/*
 * Shows the user's favorite ringtones in a two-column grid, with pull-to-refresh and load-more
 * passed to FavoriteRingFragmentViewModel, whose first-page LiveData replaces the rows and whose
 * next-page LiveData appends them. A row tap, the play-all button and the more-sheet detail action
 * all go through playAt. playAt drops itemType 2 and data-less rows, builds a snow.player Playlist
 * from the rest, and hands it to a fragment-scoped PlayerViewModel before opening
 * PlayMusicActivity. The play-mode button cycles the player's mode, and an observer keeps the
 * button's icon in step. A FavoriteEvent of type 1 reloads the first page.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentFavoriteRingBinding
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.FavoriteAdapter
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteRingFragmentViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import snow.player.audio.MusicItem
import unnamed.MoreSheetHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.PlayerLauncher
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FavoriteRingFragment : BaseLazyFragment<FavoriteRingFragmentViewModel, FragmentFavoriteRingBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Kept from the latest refresh or load-more callback so the observers can end that spinner; it
     * stays null until the first pull, so the result of the initial lazyLoadData call finishes
     * nothing.
     */
    private var refreshLayout: RefreshLayout? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_favorite_ring

    private var adapter: FavoriteAdapter? = null
    
    /**
     * Assigned in initView and read by initDataObserver, so initView has to run first or the
     * playMode observer touches an uninitialized property.
     */
    private lateinit var playerViewModel: PlayerViewModel
    
    override fun initDataObserver() {
        mViewModel.ringListLiveData.observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
                adapter?.setList(null)
            } else {
                // A list whose only row is of itemType 2 has nothing playable, so it is shown the
                // same way as an empty list.
                if (list.size == 1 && list[0].itemType == 2) {
                    adapter?.setEmptyView(R.layout.common_empty_layout)
                    adapter?.setList(null)
                } else {
                    adapter?.removeEmptyView()
                    adapter?.setList(list)
                }
            }
            refreshLayout?.finishRefresh()
        }
        // Next-page rows go after the current ones; an empty page adds nothing but still ends the
        // load-more spinner.
        mViewModel.moreRingListLiveData.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
        // 观察播放模式变化，更新按钮图标
        playerViewModel.playMode.observe(this) { mode ->
            if (mode != null) {
                // Only the three modes the button cycles through have an icon; any other mode
                // leaves the current image as it is.
                when (mode) {
                    PlayMode.PLAYLIST_LOOP -> {
                        mDataBinding.btnPlayMode.setImageResource(R.drawable.icon_list_circle_grey)
                    }
                    PlayMode.LOOP -> {
                        mDataBinding.btnPlayMode.setImageResource(R.drawable.icon_single_cycle_grey)
                    }
                    PlayMode.SHUFFLE -> {
                        mDataBinding.btnPlayMode.setImageResource(R.drawable.icon_list_random_grey)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        // 初始化 PlayerViewModel
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        // 启动播放器
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.apply {
            recycleView.layoutManager = GridLayoutManager(requireContext(), 2)
            // The second lambda opens the more sheet for a row, and its detail action plays from
            // that row's position just as a plain tap does.
            adapter = FavoriteAdapter(mViewModel) { item, position ->
                MoreSheetHelper.showMoreSheet(
                    context = requireContext(), view = mDataBinding.recycleView, fragmentManager = childFragmentManager, ringtoneBean = item, isCollected = true,
                    toDetail = {
                        playAt(position)
                    },
                    dismiss = {},
                )
            }
            recycleView.adapter = adapter
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener(this@FavoriteRingFragment)
            refreshLayout.setOnLoadMoreListener(this@FavoriteRingFragment)

            // 设置点击事件
            setupClickListeners()
        }
    }
    
    /**
     * 设置点击事件监听器
     */
    private fun setupClickListeners() {
        // 列表项点击：播放音频
        adapter?.setOnItemClickListener { _, _, position ->
            playAt(position)
        }
        
        // 播放模式按钮点击：切换播放模式
        mDataBinding.btnPlayMode.setOnClickListener {
            // A null mode counts as PLAYLIST_LOOP, so a tap before the player reports a mode
            // switches to LOOP; the cycle runs PLAYLIST_LOOP, LOOP, SHUFFLE and back, with a toast
            // for the new mode.
            val currentMode = playerViewModel.playMode.value ?: PlayMode.PLAYLIST_LOOP
            when (currentMode) {
                PlayMode.PLAYLIST_LOOP -> {
                    playerViewModel.setPlayMode(PlayMode.LOOP)
                    ToastUtil.showLong("单曲循环")
                }
                PlayMode.LOOP -> {
                    playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                    ToastUtil.showLong("列表随机")
                }
                PlayMode.SHUFFLE -> {
                    playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                    ToastUtil.showLong("列表循环")
                }
                else -> {}
            }
        }
        
        // 全部播放按钮点击：从第一条开始播放
        mDataBinding.btnPlayAll.setOnClickListener {
            // Starts at the first row that is not itemType 2, because playAt ignores such rows.
            val first = adapter?.data?.indexOfFirst { it.itemType != 2 } ?: -1
            // first is -1 when the adapter is null or no row passes the filter, and then nothing
            // plays.
            if (first >= 0) {
                playAt(first)
            }
        }
    }
    
    /**
     * 开始播放音频列表
     */
    private fun startPlayback(bean: RingtoneBean, position: Int, data: List<RingtoneBean>) {
        // Each bean in data becomes one MusicItem in the same order, so position points at the
        // same item in the built playlist.
        val playlistBuilder = Playlist.Builder()
        data.forEach {
            // Duration and play count arrive as strings; a value that is not an integer, such as
            // 12.5, becomes 0 instead of throwing.
            val itemBuilder = MusicItem.Builder()
                .setMusicId(it.id)
                .setTitle(it.musicName)
                .setArtist(it.singer)
                .setAlbum(it.desc)
                .setDuration(it.duration.toIntOrNull() ?: 0)
                .autoDuration()
            val musicItem = itemBuilder
                .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                .setUri(it.url)
                .setIconUri(it.iconUrl)
                .build()
            playlistBuilder.append(musicItem)
        }
        val playlist = playlistBuilder.build()
        
        // 通过 PlayerViewModel 设置播放列表
        playerViewModel.setPlaylist(playlist, position, true)

        // The playlist is handed to the player before the activity starts; the "ID" extra carries
        // only the tapped bean's id.
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", bean.id)
        startActivity(intent)
    }

    /**
     * position must be a valid index into the adapter's data, since list[position] throws
     * otherwise; taps on itemType 2 rows do nothing.
     */
    private fun playAt(position: Int) {
        val data: MutableList<RingtoneBean> = mutableListOf<RingtoneBean>()
        val list = adapter?.data
        if (list != null) {
            val item = list[position]
            if (item.itemType != 2) {
                val bean = item.data as RingtoneBean

                // Keeps only rows that are not itemType 2 and that have data, the ones that can
                // become playlist entries.
                val newList = list.mapNotNull {
                    var hasHeaderData = false
                    if (it.itemType == 2 || it.data == null) {
                        hasHeaderData = true
                    }
                    if (hasHeaderData.not()) {
                        return@mapNotNull it
                    } else {
                        null
                    }
                }

                // index is looked up in the filtered list so it matches the playlist built from
                // it: for rows [itemType 2, A, B, C] and position 2, newList is [A, B, C] and
                // playback starts at index 1, which is B. indexOf relies on equals, so if two rows
                // are equal the first one wins.
                val index = newList.indexOf(item)
                newList.forEachIndexed { _, multiItemBean ->
                    multiItemBean.data?.let { data.add(it as RingtoneBean) }
                }

                // 直接播放音频列表
                startPlayback(bean, index, data)
            }
        }
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only type 1 events reload this list, delivered on the main thread; FavoriteVideoFragment
     * reacts to type 2 instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvent) {
        if (event.type == 1) mViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun regEvent(): Boolean {
        return  true
    }
}
