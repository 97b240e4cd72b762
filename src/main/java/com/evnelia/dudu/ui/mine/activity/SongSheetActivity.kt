/*
 * Shows the rows of one song sheet in a SongSheetAdapter fed by the view model's listData, and
 * hands playback to a PlayerViewModel. A row tap, the play-all button and the play action in the
 * per-row more sheet all go through playItem. playItem builds a playlist from the playable rows,
 * starts it at the tapped row and opens PlayMusicActivity. The mode button cycles the player
 * through list loop, single loop and shuffle, and the playMode observer keeps its icon in step.
 * The sheet's name, description and cover come from intent extras, can be replaced by
 * UpdateSongSheetEvent, and are shown again in onResume.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivitySongSheetBinding
import com.evnelia.dudu.event.UpdateSongSheetEvent
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.SongSheetAdapter
import com.evnelia.dudu.ui.mine.viewmodel.SongSheetActivityViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.MoreSheetHelper
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import unnamed.UserInfoManager
import unnamed.PlayerLauncher
import unnamed.DisplayUtils
import org.greenrobot.eventbus.Subscribe

class SongSheetActivity : AdBaseActivity<SongSheetActivityViewModel, ActivitySongSheetBinding>() {
    /**
     * Created in initView; until then every adapter?. call in the listeners and observers does
     * nothing.
     */
    private var adapter: SongSheetAdapter? = null

    /**
     * Assigned at the start of initView; the playMode observer and the click listeners read it, so
     * anything that reads it before that assignment hits an uninitialized lateinit.
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * These start empty and are filled from the intent extras. UpdateSongSheetEvent can overwrite
     * the name, description and cover, and the editor is always opened with the current values.
     */
    private var songSheetId = ""
    private var songSheetName = ""
    private var coverUrl = ""
    private var songSheetDesc = ""

    companion object {
        fun startActivity(
            context: Context,
            id: String,
            name: String,
            url: String,
            desc: String
        ) {
            val intent = Intent(context, SongSheetActivity::class.java)
            // These keys must match the ones read in initView; any extra missing there turns into
            // an empty string.
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("key_url", url)
            intent.putExtra("key_desc", desc)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        adapter?.setOnItemClickListener { adapter, view, position ->
            playItem(position)
        }

        mDataBinding.apply {
            tvPlay.setOnClickListener {
                // Play all does nothing without a playable row. Otherwise it starts from the first
                // row that is not type 2, since playItem ignores type 2 rows.
                val first = adapter?.data?.indexOfFirst { it.itemType != 2 } ?: -1
                if (first < 0) {
                    return@setOnClickListener
                }
                playItem(first)
            }

            tvEditor.setOnClickListener {
                // Passing the fields rather than the original extras means that after an
                // UpdateSongSheetEvent the editor opens with the latest name, cover and
                // description.
                EditorSongSheetActivity.startActivity(this@SongSheetActivity, songSheetId, songSheetName, coverUrl,songSheetDesc)
            }

            btModel.setOnClickListener {
                // A null mode counts as PLAYLIST_LOOP, so the first tap selects LOOP. The cycle
                // goes PLAYLIST_LOOP to LOOP to SHUFFLE and back. Any other mode falls to else and
                // is left unchanged.
                when (playerViewModel.playMode.value ?: PlayMode.PLAYLIST_LOOP) {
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
        }
    }

    /**
     * Each bean becomes one MusicItem in list order, so index refers to the same position in the
     * playlist as in data; bean is used only for the ID passed to PlayMusicActivity.
     */
    private fun playRingtones(bean: RingtoneBean, index: Int, data: List<RingtoneBean>) {
        val builder = Playlist.Builder()
        data.forEach {
            builder.append(
                MusicItem.Builder().setMusicId(it.id)
                    .setTitle(it.musicName)
                    .setArtist(it.singer)
                    .setAlbum(it.desc)
                    .setDuration(it.duration.toIntOrNull()?: 0)
                    .autoDuration()
                    .setPlayCount(it.playCount.toIntOrNull()?: 0)
                    .setUri(it.url)
                    .setIconUri(it.iconUrl)
                    .build()
            )
        }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, index, true)

        val intent = Intent(
            requireContext(),
            PlayMusicActivity::class.java
        )
        intent.putExtra("ID", bean.id)
        startActivity(intent)
    }

    /**
     * Example: rows [A type 1, B type 2, C type 1] and a tap at position 2 (C). filterData is [A,
     * C], currentIndex is 1, and the playlist [A, C] starts at C. A tap on B does nothing.
     */
    private fun playItem(position: Int) {
        val data = mutableListOf<RingtoneBean>()
        adapter?.let { adapter ->
            adapter.data[position].let { clickItem ->
                // item type 2 is not a playable ringtone entry
                if (clickItem.itemType != 2) {
                    val clickBean = clickItem.data as RingtoneBean
                    val filterData =
                        adapter.data.filter { it.itemType != 2 && it.data != null }
                    // The index is taken in the filtered list, not in adapter.data, because the
                    // playlist is built from the filtered rows only.
                    val currentIndex = filterData.indexOf(clickItem)
                    filterData.forEach {
                        // Rows with null data were filtered out above, so currentIndex matches the
                        // playlist.
                        it.data?.let {
                            data.add(it as RingtoneBean)
                        }
                    }

                    playRingtones(clickBean, currentIndex, data)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_song_sheet
    }

    override fun initDataObserver() {
        mViewModel.listData.observe(this, Observer {
            // The empty view is set or removed before setList, so an empty result shows the common
            // empty layout instead of a blank list.
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
        })
        playerViewModel.playMode.observe(this, Observer {
            // The mode can be null before the player reports one; the icon is then left as it is.
            if (it == null) {
                return@Observer
            }
            mDataBinding.apply {
                when (it) {
                    PlayMode.PLAYLIST_LOOP -> {
                        btModel.setImageResource(R.drawable.icon_list_circle_grey)
                    }

                    PlayMode.LOOP -> {
                        btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                    }

                    PlayMode.SHUFFLE -> {
                        btModel.setImageResource(R.drawable.icon_list_random_grey)
                    }

                    else -> {}
                }
            }
        })
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun statusBarIsDark(): Boolean {
        return true
    }

    override fun initView() {

        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        songSheetId = intent.getStringExtra("key_id") ?: ""
        songSheetName = intent.getStringExtra("key_name") ?: ""
        coverUrl = intent.getStringExtra("key_url") ?: ""
        songSheetDesc = intent.getStringExtra("key_desc") ?: ""

        // The sheet ID has to reach the view model before getList is called below.
        mViewModel.setSheetId(songSheetId)

        mDataBinding.apply {
            tvTitle.text = "我的铃单"
            UserInfoManager.getHeadImgUrl()

            tvName.text = songSheetName

            if (UserInfoManager.isLoggedIn()) {
                tvAvatar.text = UserInfoManager.getNickname()
            } else {
                tvAvatar.text = UserInfoManager.getNickname()
            }

            Glide.with(ivAvatar).load(UserInfoManager.getHeadImgUrl())
                .centerCrop()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .into(ivAvatar)
        }
        // The player is started with this activity's PlayerViewModel before any playlist is set on
        // it by playItem.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.recycleView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DisplayUtils.dpToPx(5))
                    .color(0)
                    .build()
            )

            // The callback receives the row's bean and its adapter position. The more sheet's play
            // action replays that position through playItem, and its delete action removes the
            // bean by ID through the view model.
            adapter = SongSheetAdapter(mViewModel) { bean, i ->
                mDataBinding.apply {
                    MoreSheetHelper.showMoreSheet(
                        this@SongSheetActivity,
                        recycleView,
                        supportFragmentManager,
                        bean,
                        false,
                        {
                            playItem(i)
                        },
                        true,
                        {
                            mViewModel.delRingSheetItem(bean.id)
                        }
                    )
                }
            }.also { this@SongSheetActivity.adapter = it }
        }

        mViewModel.getList()

        // This must run after the adapter is assigned above, because the row click listener is
        // registered through adapter?. and would otherwise be skipped without error.
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSongSheetEvent(event: UpdateSongSheetEvent) {
        // The handler only stores the new values. Name and cover are shown in onResume, and the
        // description is used when the editor is opened again.
        songSheetName = event.name
        songSheetDesc = event.desc
        coverUrl = event.url
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on first display and again on returning from the editor, so an edited
        // cover or name shows up then. An empty or failing cover URL falls back to the default top
        // background.
        mDataBinding.apply {
            Glide.with(ivTopBg).load(coverUrl)
                .centerCrop()
                .error(R.drawable.ic_song_sheet_default_top_bg)
                .placeholder(R.drawable.ic_song_sheet_default_top_bg)
                .into(ivTopBg)

            tvName.text = songSheetName
        }
    }
}
