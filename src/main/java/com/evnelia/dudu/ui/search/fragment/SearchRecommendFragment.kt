/*
 * Shows the search landing page, made up of recent searches as chips, a four-column grid of tags
 * and a list of discovered ringtones. lazyLoadData asks the view model to load all three, and the
 * observers set up in initDataObserver push each result into its view. Tapping a history chip or a
 * tag passes a keyword to the hosting SearchActivity. Tapping a ringtone builds a playlist from
 * the whole discovered list and opens the player screen.
 */
package com.evnelia.dudu.ui.search.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.AdBaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FlowItemLayoutBinding
import com.evnelia.dudu.databinding.FragmentSearchRecommendBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.SearchActivity
import com.evnelia.dudu.ui.search.adapter.SearchDiscoveredAdapter
import com.evnelia.dudu.ui.search.adapter.TagsAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchRecommendFragmentViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import snow.player.lifecycle.PlayerViewModel
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher
import unnamed.DisplayUtils
import unnamed.setGone
import unnamed.setVisible

class SearchRecommendFragment: AdBaseLazyFragment<SearchRecommendFragmentViewModel,FragmentSearchRecommendBinding>() {
    companion object {
        fun newInstance(): SearchRecommendFragment {
            return SearchRecommendFragment()
        }
    }
    /**
     * Both adapters are created in initView, and the observers reach them through safe calls, so a
     * list that arrives while its adapter is still null is dropped.
     */
    private var tagsAdapter:TagsAdapter?=null
    private var discoveredAdapter:SearchDiscoveredAdapter?=null
    /**
     * 创建 PlayerViewModel
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_recommend
    }

    override fun initDataObserver() {
        mViewModel.getSearchHistory().observe(this){
            // An empty history hides the whole history panel, but the chip layout is still rebuilt
            // with no chips.
            if (it.isEmpty()) {
                mDataBinding.shapeConstraintLayout.setGone()
            }else{
                mDataBinding.shapeConstraintLayout.setVisible()
            }
            // A new TagAdapter is built on every history update from a copy of the list, and each
            // chip inflates its own binding.
            mDataBinding.flowLayout.adapter = object : TagAdapter<String>(it.toMutableList()){
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val binding = FlowItemLayoutBinding.inflate(LayoutInflater.from(requireContext()))
                    binding.itemText.text = it[position]
                    return binding.root
                }

            }
            mDataBinding.flowLayout.setOnTagClickListener { view, position, parent ->
                val history = mViewModel.getSearchHistory().value
                // The click handler reads the current history again instead of the list captured
                // above. The size check skips any position the current list no longer has.
                if (!history.isNullOrEmpty() && history.size > position) {
                    val keyword = history[position]
                    (requireActivity() as SearchActivity).setSearchKeyword(keyword)
                }
                // Returning true marks the tap as handled.
                return@setOnTagClickListener true
            }
        }
        mViewModel.getTags().observe(this) {
            tagsAdapter?.setList(it)
        }
        mViewModel.getDiscoveredRingtones().observe(this) {
            discoveredAdapter?.setList(it)
        }
    }

    override fun initView() {
        //启动播放器并关联到当前 ViewModel
        PlayerLauncher.startPlayer(requireContext(),playerViewModel)
        mDataBinding.recyclerView.apply {
            tagsAdapter = TagsAdapter()
            layoutManager = GridLayoutManager(requireContext(),4)
            tagsAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as String
                val keyword = when{
                    // Hash marks are stripped from a tag before searching, so "#Pop#" searches for
                    // "Pop".
                    item.contains("#") -> item.replace("#", "")
                    else -> {
                        item
                    }
                }
                (requireActivity() as SearchActivity).setSearchKeyword(keyword)
            }
            adapter = tagsAdapter
        }

        mDataBinding.recyclerView2.apply {
            discoveredAdapter = SearchDiscoveredAdapter()
            layoutManager = LinearLayoutManager(requireContext())
            // A divider with colour 0 (transparent) and a height of 10 dp spaces the rows without
            // drawing a visible line.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DisplayUtils.dpToPx(10))
                    .color(0)
                    .build()
            )
            discoveredAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as RingtoneBean

                // The clicked position also serves as the playlist index, because startPlayback
                // builds the playlist from the adapter data in the same order.
                startPlayback(item.id, position)
            }
            adapter = discoveredAdapter
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadSearchHistory()
        mViewModel.loadDiscovered()
        mViewModel.loadTags()
    }

    // 播放相关方法
    private fun startPlayback(id: String?, position: Int) {
        // Every discovered ringtone goes into the queue, not only the clicked one, so the queue
        // matches the list on screen.
        val playQueueBuilder = Playlist.Builder()
        discoveredAdapter?.data?.forEach {
            val playerItem = MusicItem.Builder()
                .setMusicId(
                    it.id
                )
                .setTitle( it.musicName)
                .setArtist( it.singer)
                .setAlbum(
                    it.desc
                )
                .setDuration( it.duration.toIntOrNull() ?: 0).autoDuration()
            // Duration and play count are strings, and anything that is not a whole number, such
            // as "3.5" or an empty string, becomes 0.
            playQueueBuilder.append(playerItem.setPlayCount(it.playCount.toIntOrNull() ?: 0).setUri(it.url).setIconUri(it.iconUrl).build())
        }
        val playQueue = playQueueBuilder.build()
        // The playlist is set on playerViewModel, which initView linked to the player through
        // PlayerLauncher, before the player screen opens.
        playerViewModel.setPlaylist(playQueue, position,true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string, so the ID extra is always present.
        intent.putExtra("ID", id ?: "")
        startActivity(intent)
    }
}
