/*
 * Shows ringtone search results for one keyword in a two-column grid and plays a tapped result.
 * initView passes the keyword from the arguments to the view model, and lazyLoadData triggers the
 * first fetch. Pull-to-refresh and load-more also go through the view model. Its two LiveData
 * lists come back through the observers into the adapter, which also ends the refresh or load-more
 * animation. A tap builds a playlist from every row not of type 2 and hands it to the player view
 * model before opening the player screen.
 */
package com.evnelia.dudu.ui.search.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSearchRingBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.adapter.SearchRingAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchRingFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.api.RefreshLayout
import snow.player.audio.MusicItem

class SearchRingFragment : BaseLazyFragment<SearchRingFragmentViewModel, FragmentSearchRingBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initView and null before that, so until then the observers and the span lookup
     * leave it untouched.
     */
    private var adapter: SearchRingAdapter? = null
    /**
     * Set only when the user pulls to refresh or loads more, so the first lazy load reaches the
     * observer with no layout to finish.
     */
    private var refreshLayout: RefreshLayout? = null
    private var keyword: String = ""
    /**
     * Scoped to this fragment and built on first use, which is the startPlayer call in initView.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object SearchRingFactory {
        /**
         * Stores the keyword under the same argument key that initView reads back.
         */
        fun newInstance(keyword: String): SearchRingFragment {
            val fragment = SearchRingFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_ring
    }

    override fun initDataObserver() {
        // A refresh replaces the whole list, and an empty result shows the empty layout instead of
        // a blank grid.
        mViewModel.refreshList.observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.search_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }
        // Load-more appends after the current rows rather than replacing them.
        mViewModel.loadMoreList.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        // With no arguments or no keyword, the search runs with an empty string.
        keyword = arguments?.getString("keyword") ?: ""
        mViewModel.setKeywords(keyword)
        mDataBinding.recyclerView.let {
            adapter = SearchRingAdapter(mViewModel)
            it.layoutManager = GridLayoutManager(requireContext(), 2).also { layoutManager ->
                layoutManager.spanSizeLookup = object :
                    GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Of the two spans, type 1 rows take one each, so two of them sit side by
                        // side, and every other type fills the row.
                        return if (adapter?.getItemViewType(position) == 1) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
            it.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                playItem(position)
            }
        }
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    private fun playItem(position: Int) {
        val ringtoneList = mutableListOf<RingtoneBean>()
        // Gives up if the adapter has not been created yet.
        val dataList = adapter?.data ?: return
        val data = dataList[position]

        // items of type 2 are not ringtones and cannot be played
        if (data.itemType == 2) {
            return
        }

        // Rows of type 2 are dropped, so the index counts only playable rows: in [A, X, B] with X
        // of type 2, tapping B at position 2 gives index 1.
        val realList = (dataList.filter { it.itemType != 2 })
        val index = realList.indexOf(data)
        realList.forEach {
            it.data?.let { item -> ringtoneList.add(item as RingtoneBean) }
        }
        playRingtones((data.data as RingtoneBean).id, index, ringtoneList)
    }


    private fun playRingtones(playId: String?, index: Int, rings: List<RingtoneBean>) {
        val queue = Playlist.Builder()
        // Durations and play counts arrive as strings, and any that does not parse as an integer,
        // such as an empty one, becomes 0.
        rings.forEach { ring ->
            queue.append(
                MusicItem.Builder()
                    .setMusicId(ring.id)
                    .setTitle(ring.musicName)
                    .setArtist(ring.singer)
                    .setAlbum(ring.desc)
                    .setDuration(ring.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(ring.playCount.toIntOrNull() ?: 0)
                    .setUri(ring.url)
                    .setIconUri(ring.iconUrl)
                    .build()
            )
        }
        val playQueue = queue.build()
        // The index makes the tapped ringtone the playlist's starting item, in the same order as
        // rings.
        playerViewModel.setPlaylist(playQueue, index, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string.
        intent.putExtra("ID", playId ?: "")
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
