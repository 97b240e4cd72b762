/*
 * Bottom sheet for picking a sleep timer for the player, built from a four-row list where row 0
 * cancels the timer and rows 1 to 3 start a timer that pauses playback. The highlighted row is
 * read from MMKV when the view is built and written back in onDismiss. The list therefore reopens
 * on the last highlighted row, whether the sheet was closed by confirm, by cancel or by swiping it
 * away. PlayerLauncher.startPlayer is given the sheet's own PlayerViewModel before any timer call
 * can be made on it.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBinding
import com.evnelia.dudu.ui.play.adapter.SetTimerAdapter
import snow.player.SleepTimer
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher

@SuppressLint("SetTextI18n")
class BottomSetTimerDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogSetTimerBinding

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is not the instance a
     * host screen would get from its own provider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    private val adapter by lazy {
        SetTimerAdapter()
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The window is reached with a safe call, so the gravity change is skipped if the dialog
        // has no window.
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any click handler is attached, so the view model is handed to the launcher
        // before confirm can call startSleepTimer or cancelSleepTimer.
        PlayerLauncher.startPlayer(requireContext(), viewModel)

        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))

        binding.rvTimer.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTimer.adapter = adapter

        binding.btnConfirm.setOnClickListener {
            // Positions map to milliseconds: 1 gives 900000 (15 × 60 × 1000), 2 gives 1800000 and
            // 3 gives 2700000, each with PAUSE as the action. A position outside 0..3 matches no
            // branch, so the sheet closes with the timer left as it was.
            when (adapter.getSelectPosition()) {
                0 -> {
                    viewModel.cancelSleepTimer()
                    ToastUtil.showShort("设置成功，已经关闭定时")
                }

                1 -> {
                    viewModel.startSleepTimer(
                        900000L,
                        SleepTimer.TimeoutAction.PAUSE
                    )
                    ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
                }

                2 -> {
                    viewModel.startSleepTimer(
                        1800000L,
                        SleepTimer.TimeoutAction.PAUSE
                    )
                    ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
                }

                3 -> {
                    viewModel.startSleepTimer(
                        2700000L,
                        SleepTimer.TimeoutAction.PAUSE
                    )
                    ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
                }
            }
            // Dismissing also triggers onDismiss, which stores the row that was just confirmed.
            this.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }

        // The row order must match the when branches in the confirm handler, with index 0 as the
        // cancel entry.
        adapter.setList(listOf("关闭", "15分钟", "30分钟", "45分钟"))
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            adapter.setSelectPosition(position)
        }
        // This is applied after setList, so the stored index refers to the rows just added. On
        // first open the default is 0, the cancel row.
        adapter.setSelectPosition(getSavedPosition())

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stores whichever row is highlighted, even after cancel, so a row that was tapped but not
        // confirmed is still shown next time.
        savePosition(adapter.getSelectPosition())
        super.onDismiss(dialog)
    }

    private fun getSavedPosition(): Int {
        return MMKVUtil.get(KEY_SET_TIMER_DIALOG_POSITION, 0)
    }

    private fun savePosition(position: Int) {
        MMKVUtil.save(KEY_SET_TIMER_DIALOG_POSITION, position)
    }

    companion object {
        private const val KEY_SET_TIMER_DIALOG_POSITION = "SetTimerDialog_Position"
    }
}
