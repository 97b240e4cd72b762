/*
 * Bottom sheet listing the player's playlist and marking the item that is currently playing. Rows
 * are built once from playerClient.getPlaylist, and each RingListModel is flagged by comparing its
 * title with playingMusicItem. After that, the playingMusicItem observer re-flags the same rows in
 * place each time the playing item changes. Tapping a row passes its position to playPause.
 */
package com.evnelia.dudu.ui.play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cstsringtone.flow.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogRingListBinding
import com.evnelia.dudu.ui.play.adapter.RingListAdapter
import com.evnelia.dudu.ui.play.adapter.RingListModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher

class RingListDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogRingListBinding

    private val viewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    private val adapter by lazy {
        RingListAdapter()
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is handed to the launcher before playingMusicItem and playerClient are
        // read below.
        PlayerLauncher.startPlayer(requireContext(), viewModel)

        binding = FragmentDialogRingListBinding.inflate(LayoutInflater.from(requireContext()))

        binding.rvRingList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRingList.adapter = adapter

        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.foot_recently_layout, null)

        // A header view sits above the playlist rows in the list.
        adapter.addHeaderView(header)

        viewModel.playingMusicItem.observe(this) {
            val oldList = adapter.data
            for (item in oldList) {
                // Matching is by title, so every row sharing the playing title is marked. With
                // nothing playing, the comparison is against "", so only rows with an empty title
                // would be marked.
                item.select = item.musicItem.title == it?.title ?: ""
            }
            // The same list objects are mutated and then passed back, so the adapter redraws the
            // new flags.
            adapter.setList(oldList)
        }

        // The playlist arrives in a callback and is compared against playingMusicItem's value at
        // that moment, so the flags are right even if the observer fired first on an empty list.
        viewModel.playerClient.getPlaylist {
            val newList = ArrayList<RingListModel>()
            for (item in it.allMusicItem) {
                newList.add(
                    RingListModel(
                        item,
                        item.title == (viewModel.playingMusicItem.value?.title ?: "")
                    )
                )
            }

            adapter.setList(newList)
        }

        adapter.setOnItemClickListener { _, _, position ->
            viewModel.playPause(position)
        }

        return binding.root
    }

}
