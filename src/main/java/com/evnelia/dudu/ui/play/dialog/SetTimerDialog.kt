/*
 * Lets the user pick a sleep-timer length from a two-column grid and applies it to the player
 * through PlayerViewModel. On opening, the dialog links the view model to the player, fills the
 * adapter with four labels and restores the last highlighted position from MMKV. A tap on a grid
 * item only moves the highlight. The sure button maps the highlighted position to cancelling the
 * timer or starting a pause timer. onDismiss then stores the position for the next opening.
 */
package com.evnelia.dudu.ui.play.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBinding
import com.evnelia.dudu.ui.play.adapter.SetTimerAdapter
import snow.player.SleepTimer
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher

@SuppressLint("SetTextI18n")
class SetTimerDialog : DialogFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this dialog, so the instance lasts only as
     * long as the dialog does. Being lazy, it is first created by the startPlayer call.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private lateinit var binding : FragmentDialogSetTimerBinding


    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    /**
     * Lazy, so the same instance serves onCreateView, the sure handler and onDismiss.
     */
    private val adapter : SetTimerAdapter by lazy {
        SetTimerAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the sure button can be clicked, so the view model is bound when cancelSleepTimer or startSleepTimer is
        // called.
        PlayerLauncher.startPlayer(requireContext(),playerViewModel)
        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@SetTimerDialog.adapter
        }
        binding.tvSure.setOnClickListener {
            // Positions follow the label list set below: 0 cancels any running timer, and 1 to 3
            // start a timer that pauses playback. Durations are minutes × 60,000 ms, e.g. 15 × 60
            // × 1000 = 900000. Any other position skips every branch and only dismisses.
            when(adapter.getSelectPosition()){
                0 ->{
                    playerViewModel.cancelSleepTimer()
                    ToastUtil.showShort("设置成功，已经关闭定时")
                }
                1 ->{
                    playerViewModel.startSleepTimer(900000L, SleepTimer.TimeoutAction.PAUSE)
                    ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
                }
                2 ->{
                    playerViewModel.startSleepTimer(1800000L, SleepTimer.TimeoutAction.PAUSE)
                    ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
                }
                3 ->{
                    playerViewModel.startSleepTimer(2700000L, SleepTimer.TimeoutAction.PAUSE)
                    ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
                }
            }
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // The order of these labels must match the branches of the sure handler.
        adapter.setList(listOf("关闭","15分钟","30分钟","45分钟"))

        // The lambda's own adapter parameter shadows the field, hence this.adapter. A tap only
        // moves the highlight; nothing is applied until sure.
        adapter.setOnItemClickListener { adapter, _, position ->
            this.adapter.setSelectPosition(position)
        }
        adapter.setSelectPosition(getSavedPosition()) // 加载之前保存的位置

        return binding.root
    }

    /**
     * Runs for sure, cancel or any other dismissal. So the highlighted position is saved even when
     * the user cancels, and that position is what the next opening shows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        saveSelectedPosition(adapter.getSelectPosition())
        super.onDismiss(dialog)
    }

    companion object {
        private const val PREF_SELECTED_POSITION = "SetTimerDialog_Position"
    }

    private fun saveSelectedPosition(position: Int) {
        MMKVUtil.save(PREF_SELECTED_POSITION,position)
    }

    /**
     * Falls back to 0, the off option, when nothing has been stored yet.
     */
    private fun getSavedPosition(): Int {
        return MMKVUtil.get(PREF_SELECTED_POSITION,0)
    }
}
