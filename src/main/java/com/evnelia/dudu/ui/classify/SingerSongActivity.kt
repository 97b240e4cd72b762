/*
 * Shows the songs for one key id, category id and type in a two-column grid, where the
 * pull-to-refresh layout calls the view model's refresh() and loadMore(). The view model's songs
 * LiveData replaces the adapter's list and moreSongs appends to it, and each one closes its own
 * refresh or load-more animation. Tapping a row, or choosing the detail action in the more sheet,
 * turns every row that is not view type 2 into a Playlist. That playlist goes to the shared
 * PlayerViewModel at the tapped song's index, and then PlayMusicActivity opens. Two EventBus
 * events set or clear ProjectConfig.removeAdFeed and reload the list.
 */
package com.evnelia.dudu.ui.classify

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivitySingerSongBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.SearchRingBean
import com.evnelia.dudu.ui.classify.adapter.SingerSongAdapter
import com.evnelia.dudu.ui.classify.viewmodel.SingerSongViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.MoreSheetHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import snow.player.audio.MusicItem
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.parseColorOrDefault

/**
 * Song list for one category key, shown as a two-column grid with pull-to-refresh and load-more.
 * Implements the refresh and load-more listener interfaces through onRefresh() and onLoadMore().
 */
class SingerSongActivity : AdBaseActivity<SingerSongViewModel, ActivitySingerSongBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initView(), and the safe calls elsewhere make any use before then do nothing.
     */
    private var adapter : SingerSongAdapter? = null
    /**
     * Saved from the first onRefresh() callback and reused to finish both the refresh and the
     * load-more animations.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Built on first access, which happens in initVar(), and startPlayMusic() later hands its
     * playlists to this same instance.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    /**
     * These four are read from the launch intent in initView() and passed on to the view model,
     * and keyName also sets the title and the background.
     */
    private var keyId = ""
    private var cateId = ""
    private var keyType = 1
    private var keyName = ""
    companion object {
        /**
         * Packs the arguments into the extras that initView() reads back, where a missing string
         * becomes empty and a missing type becomes 1.
         */
        fun startActivity(context: Context, id: String, name:String, cateId: String, type: Int) {
            val intent = Intent(context, SingerSongActivity::class.java)
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("cate_id", cateId)
            intent.putExtra("key_type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_singer_song
    }

    override fun initDataObserver() {
        // A refresh replaces the whole list and shows the empty layout when the result has no
        // items. refreshLayout is only set once onRefresh() has run, so before that the finish call is
        // skipped.
        mViewModel.songs.observe(this){
            if(it.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        // Load-more results are appended rather than replacing the list, and no empty view is
        // shown. finishLoadMore() uses the layout saved by onRefresh(), because onLoadMore() does
        // not store its own.
        mViewModel.moreSongs.observe(this){
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initVar() {
        super.initVar()
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        keyId = intent.getStringExtra("key_id") ?: ""
        cateId = intent.getStringExtra("cate_id") ?: ""
        keyType = intent.getIntExtra("key_type", 1)
        keyName = intent.getStringExtra("key_name") ?: ""
        // The id, type and category have to reach the view model before autoRefresh() below
        // triggers the first refresh().
        mViewModel.setId(keyId)
        mViewModel.setType(keyType)
        mViewModel.setCateId(cateId)
        mDataBinding.includeTitleBar.apply {
            ivTitle.setOnClickListener {
                finish()
            }
            ivTitle.setImageResource(R.drawable.ic_back_white)
            titleView.text = keyName
            titleView.setTextColor("#ffffff".parseColorOrDefault())
        }
        // Four exact key names each get their own background drawable, and any other name,
        // including an empty one, gets the default singer background.
        when(keyName){
            "国语" -> {
                mDataBinding.rootLayout.setBackgroundResource(R.drawable.bg_guoyu)
            }
            "欧美" -> {
                mDataBinding.rootLayout.setBackgroundResource(R.drawable.bg_omei)
            }
            "最热" -> {
                mDataBinding.rootLayout.setBackgroundResource(R.drawable.bg_zuire)
            }
            "最新" -> {
                mDataBinding.rootLayout.setBackgroundResource(R.drawable.bg_zuixin)
            }
            else -> {
                mDataBinding.rootLayout.setBackgroundResource(R.drawable.bg_normal_singer)
            }

        }
        val recyclerView = mDataBinding.recyclerView
        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        // Lets rows of view type 2 span both columns, while song rows take one column each.
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup(recyclerView, 2)
        // The first callback opens the more sheet for a row. It copies the row bean's nullable
        // fields into a RingtoneBean, replacing each null with an empty string, and the sheet's
        // detail action plays the song at the same adapter position.
        adapter = SingerSongAdapter({ it, position ->
            val data = RingtoneBean(
                it.id ?: "",
                it.audiourl ?: "",
                it.imgurl ?: "",
                it.title ?: "",
                it.singer ?: "",
                it.duration ?: "",
                it.listencount ?: "",
                it.aword ?: "",
                true,
                it.update_time ?: ""
            )
            MoreSheetHelper.showMoreSheet(
                requireContext(),
                view = mDataBinding.recyclerView,
                fragmentManager = supportFragmentManager,
                ringtoneBean = data,
                isCollected = false,
                toDetail = {
                    playSong(position)
                }
            )
        }, mViewModel)
        mDataBinding.fragmentSmartRefresh.setEnableLoadMore(true)
        mDataBinding.fragmentSmartRefresh.setOnRefreshListener(this)
        mDataBinding.fragmentSmartRefresh.setOnLoadMoreListener(this);
        mDataBinding.fragmentSmartRefresh.setPrimaryColorsId(R.color.transparent, com.jallenia.ad.R.color.white);
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, view, position ->
            playSong(position)
        }
        // Starts the first load. It has to come after the listeners are registered, otherwise onRefresh()
        // would not be called and refreshLayout would stay null.
        mDataBinding.fragmentSmartRefresh.autoRefresh()
    }

    /**
     * Maps an adapter position to a playlist index by dropping the rows of view type 2. For
     * example, rows [type 2, A, B, type 2, C] with a tap at position 4 give songRows [A, B, C] and
     * index 2. A tap on a type-2 row returns without playing anything.
     */
    private fun playSong(position: Int) {
        val dataList = mutableListOf<SearchRingBean?>()
        val list = adapter?.data
        list?.let {
            val item = it[position]
            if(item.itemType == 2){
                return
            }
            val data = item.data!!
            //过滤类型为2的条目
            val songRows = it.filter { row ->
                if(row.itemType == 2){
                    return@filter false
                }
                return@filter true
            }
            val index = songRows.indexOf(item)
            // Rows whose data is null are left out of the playlist.
            songRows.forEach {  row ->
                row.data?.let { bean -> dataList.add(bean) }
            }
            // 播放歌曲
            startPlayMusic(data.id, index, dataList)
        }
    }

    /**
     * Builds the playlist in dataList order, so index must point into that same list. Null beans
     * or null fields become empty strings. Duration and play count are parsed from text, and any
     * value that is not an integer becomes 0, so "12a" gives 0.
     */
    private fun startPlayMusic(id: String?, index: Int, dataList: List<SearchRingBean?>) {
        val builder = Playlist.Builder()
        dataList.forEach {
            builder.append(
                MusicItem.Builder().
                setMusicId(it?.id ?: "").
                setTitle(it?.title ?: "").
                setArtist(it?.singer ?: "").
                setAlbum(it?.aword ?: "").
                setDuration(it?.duration?.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(it?.listencount?.toIntOrNull() ?: 0)
                .setUri(it?.audiourl ?: "")
                .setIconUri(it?.imgurl ?: "")
                .build()
            )
        }
        val playList = builder.build()
        playerViewModel.setPlaylist(playList, index, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null song id is sent as an empty string.
        intent.putExtra("ID", id ?: "")
        startActivity(intent)
    }

    /**
     * Called by the refresh layout, including for the autoRefresh() at the end of initView(), and
     * this is the only place refreshLayout gets set.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore()
    }

    /**
     * Each handler runs on the main thread, changes the shared ad-feed flag and reloads through
     * refresh(), so the songs observer then replaces the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }

    /**
     * This handler has the same name as the one above but a different event type, so EventBus
     * tells the two apart by parameter type, and this one clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }
}
