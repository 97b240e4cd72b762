/*
 * Shows one tab's ringtones as a paged two-column grid with pull-to-refresh and load-more. The tab
 * id arrives through the arguments and is passed to the view model in initView, and the first
 * refresh runs on the lazy load. The first-page and next-page LiveData then replace or extend the
 * adapter's list. Tapping an item builds a playlist from all playable rows, hands it to a
 * PlayerViewModel scoped to this fragment and opens the play screen. EventBus events about the
 * feed ad set a global flag and reload the list.
 */
package com.evnelia.dudu.ui.crbt

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evnelia.dudu.databinding.FragmentCrbtVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.crbt.adapter.CrbtVpListAdapter
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import unnamed.MoreSheetHelper
import unnamed.PlayerLauncher
import unnamed.DialogHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

class CrbtVpFragment : BaseLazyFragment<CrbtVpFragmentViewModel, FragmentCrbtVpBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        fun newInstance(id: String): CrbtVpFragment {
            val fragment = CrbtVpFragment()
            val bundle = Bundle().apply {
                putString("id", id)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // 持有 Adapter 的引用
    private var adapter: CrbtVpListAdapter? = null

    /**
     * This is set only when the user pulls to refresh or loads more, so it stays null after the
     * lazy first load, and the finish calls below then do nothing.
     */
    private var refreshLayout: RefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.fragment_crbt_vp

    override fun initDataObserver() {
        mViewModel.firstPageList.observe(this) {
            // An empty first page shows the shared empty layout, and a non-empty one removes that
            // layout before the list is replaced.
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }

        mViewModel.nextPageList.observe(this) { // 加载下一页
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        // A missing argument becomes an empty id rather than null.
        val id = arguments?.getString("id") ?: ""
        mViewModel.setId(id)

        // This is the first read of playerViewModel, so the lazy ViewModelProvider lookup happens
        // here.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1 takes one of the two columns, so two such items sit side by
                    // side. Every other type spans the full row, and so does null, which is
                    // returned before the adapter exists.
                    val itemViewType = adapter?.getItemViewType(position)
                    return when (itemViewType) {
                        1 -> 1
                        else -> 2
                    }
                }
            }

        // Both callbacks reach back into this fragment. The more sheet's detail action plays from
        // the tapped position. The crbt action opens the third-party service dialog, and because
        // the context is cast, the hosting activity must be an AdBaseActivity.
        adapter = CrbtVpListAdapter(
            moreListener = { ringtoneBean ,position->
                MoreSheetHelper.showMoreSheet(
                    context = requireContext(),
                    view = mDataBinding.recyclerView,
                    fragmentManager = childFragmentManager,
                    ringtoneBean = ringtoneBean,
                    isCollected = false,
                    toDetail = { playFromPosition(position) }
                )
            },
            crbtOnClick = { ringtone ->
                DialogHelper.showThirdPartyServiceDialog(
                    requireContext() as AdBaseActivity<*, *>,
                    ringtone.id,
                    false
                    )
            },
            viewModel = mViewModel
        )
        recyclerView.adapter = adapter

        // 设置分页列表 item 的点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            playFromPosition(position)
        }
        // 初始化刷新器
        mDataBinding.refreshLayout.setEnableRefresh(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this) // 开启加载更多
        //背景颜色和文字颜色
        mDataBinding.refreshLayout.setPrimaryColorsId(
            R.color.transparent, com.jallenia.ad.R.color.white
        )
    }


    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Both handlers share a name and differ only by event type, which EventBus uses to pick
        // one. Each sets the flag before refreshing so that the reload sees the new value.
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }


    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }


    // 按点击位置播放
    private fun playFromPosition(position: Int) {
        val ringtoneList: ArrayList<RingtoneBean> = ArrayList<RingtoneBean>()
        val itemList = adapter?.data
        itemList?.let {
            val item = it[position]
            // Rows of type 2 are not playable, so tapping one does nothing.
            if (item.itemType == 2) return
            val ringtone = item.data as RingtoneBean
            val musicList = it.filter { item -> item.itemType != 2 }
            // 找到该点击项在可播放列表中的索引
            val idx = musicList.indexOf(item)
            for (row in musicList) {
                row.data?.let { data -> ringtoneList.add(data as RingtoneBean) }
            }
            startPlayback(ringtone.id, idx, ringtoneList)
        }
    }


    // 使用 Lifecycle.PlayerViewModel 进行播放控制
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }


    /**
     * 启动播放（通过 ViewModel）
     */
    private fun startPlayback(id: String?, position: Int, ringtoneList: List<RingtoneBean>) {
        val list = ringtoneList.map { obj ->
            MusicItem.Builder().setMusicId(obj.id).setTitle(obj.musicName).setArtist(obj.singer)
                .setAlbum(obj.desc).setDuration(obj.duration.toIntOrNull() ?: 0).autoDuration()
                .setPlayCount(obj.playCount.toIntOrNull() ?: 0).setUri(obj.url)
                .setIconUri(obj.iconUrl).build()
        }
        val builder = Playlist.Builder()
        list.forEach { builder.append(it) }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)

        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // The play screen receives the tapped ringtone's id, or an empty string when that id is
        // null.
        intent.putExtra("ID", id ?: "")
        startActivity(intent)


    }

    // ----------------------------------------  上拉加载 下拉刷新 ----------------------------------------
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Keeping the layout passed in lets the LiveData observers finish the matching refresh or
        // load-more animation once data arrives.
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }


}
