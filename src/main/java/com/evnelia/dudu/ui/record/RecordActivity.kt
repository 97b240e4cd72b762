/*
 * Drives a ringtone recording screen from RecordViewModel's LiveData. state picks which controls
 * are visible, duration fills the title text, saved closes the screen and playable swaps the
 * listen icon. Every click is forwarded to a view model method that takes the activity. initView
 * draws the current state once so the screen is correct before any change is observed. onDestroy
 * stops recording and releases the player before the base teardown.
 */
package com.evnelia.dudu.ui.record

import android.view.View
import com.cstsringtone.flow.R
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityRecordBinding
import com.evnelia.dudu.ui.record.viewmodel.RecordViewModel

class RecordActivity :
    BusinessBaseActivity<RecordViewModel,ActivityRecordBinding>(){

    override fun getLayoutId(): Int = R.layout.activity_record

    override fun initDataObserver() {
        // Observers are bound to this activity's lifecycle, so each receives the latest value
        // whenever the activity becomes active.
        mViewModel.state.observe(this) { state ->
            updateRecordState(state)
        }
        mViewModel.duration.observe(this) { title ->
            mDataBinding.tvRecordTitle.text =title
        }
        // Only true closes the screen; a false value is ignored.
        mViewModel.saved.observe(this) { finish ->
            if (finish) {
                this.finish()
            }
        }
        mViewModel.playable.observe(this) { playing ->
            mDataBinding.ivListen.setImageResource(
                if (playing) R.drawable.icon_record_listen else R.drawable.icon_record_listen_stop
            )
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        // Start and record buttons share record, so the same press starts, stops or restarts
        // depending on state.
        mDataBinding.ivStart.setOnClickListener { mViewModel.record(this) }
        mDataBinding.ivRecord.setOnClickListener { mViewModel.record(this) }
        mDataBinding.ivSave.setOnClickListener { mViewModel.save(this) }
        // The listen icon plays or stops the recording, and its image follows playable, not
        // recording state.
        mDataBinding.ivListen.setOnClickListener { mViewModel.togglePlayback(this) }
        // state.value is null until the view model sets it, and null falls into the else branch,
        // which shows the idle start view.
        updateRecordState(mViewModel.state.value)
    }

    override fun onDestroy() {
        // Recording is stopped and the player released before super.onDestroy, so neither keeps
        // running after the screen goes away.
        mViewModel.stopRecording()

        mViewModel.releasePlayer()
        super.onDestroy()
    }

    // 根据录制状态切换界面显示
    private fun updateRecordState(state: Int?) {
        // Every call first resets the title text and hides the tip, the start button and both
        // layouts. Each branch then turns on only what it needs, so nothing from the previous
        // state is left showing.
        mDataBinding.tvState.text = "录制铃声"
        mDataBinding.tvStartTip.visibility = View.GONE
        mDataBinding.ivStart.visibility = View.GONE
        mDataBinding.layoutRecordActions.visibility = View.GONE
        mDataBinding.layoutRecording.visibility = View.GONE
        when (state) {
            // While recording, the action row shows only the record button, now with the stop
            // icon, and the wave view animates.
            RecordViewModel.STATE_RECORDING -> {
                mDataBinding.layoutRecording.visibility = View.VISIBLE
                mDataBinding.tvState.text = "录制中.."
                mDataBinding.layoutRecordActions.visibility = View.VISIBLE
                mDataBinding.ivRecord.visibility = View.VISIBLE
                mDataBinding.ivListen.visibility = View.GONE
                mDataBinding.ivSave.visibility = View.GONE
                mDataBinding.tvRerecord.visibility = View.GONE
                mDataBinding.tvListen.visibility = View.GONE
                mDataBinding.tvSave.visibility = View.GONE
                mDataBinding.waveView.startAnimation()
                mDataBinding.ivRecord.setImageResource(R.drawable.icon_record_stop)
            }

            // Example: STOPPED shows both layouts and all six action views, switches the record
            // button to the re-record icon and stops the wave animation.
            RecordViewModel.STATE_STOPPED -> {
                mDataBinding.layoutRecording.visibility = View.VISIBLE
                mDataBinding.tvState.text = "录制结束"
                mDataBinding.layoutRecordActions.visibility = View.VISIBLE
                mDataBinding.ivRecord.visibility = View.VISIBLE
                mDataBinding.ivListen.visibility = View.VISIBLE
                mDataBinding.ivSave.visibility = View.VISIBLE
                mDataBinding.tvRerecord.visibility = View.VISIBLE
                mDataBinding.tvListen.visibility = View.VISIBLE
                mDataBinding.tvSave.visibility = View.VISIBLE
                mDataBinding.ivRecord.setImageResource(R.drawable.icon_record_re)
                mDataBinding.waveView.stopAnimation()
            }

            else -> {
                // Covers idle and any value other than the two named states, including null. The
                // action row stays hidden by the reset, which also hides its children.
                mDataBinding.tvState.text = "录制铃声"
                mDataBinding.tvStartTip.visibility = View.VISIBLE
                mDataBinding.ivStart.visibility = View.VISIBLE
            }
        }
    }



}
