/*
 * Shows the user's ring bills in a bottom sheet and lets them add the currently playing music item
 * to a tapped bill, or create a new bill. onCreateView inflates the binding, gets a
 * PlayerViewModel, starts the player, wires the create button and list, and then calls
 * setupObservers. onResume reloads the list through getRingBill. Each network call runs on the
 * host activity's lifecycleScope, and each successful add, create or cover edit ends by calling
 * getRingBill, which rebuilds the adapter's list.
 */
package com.evnelia.dudu.ui.play.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogRingBillBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.play.adapter.RingBellAdapter
import kotlinx.coroutines.launch
import snow.player.lifecycle.PlayerViewModel
import unnamed.DialogHelper
import snow.player.audio.MusicItem
import unnamed.PlayerLauncher
import unnamed.UserInfoManager
import unnamed.api
import unnamed.onFailureOrError
import unnamed.request
import unnamed.success

class RingBillDialog : BottomSheetDialogFragment() {
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var binding: FragmentDialogRingBillBinding
    /**
     * One adapter instance is shared by the RecyclerView and getRingBill, which replaces its
     * contents.
     */
    private val adapter: RingBellAdapter by lazy { RingBellAdapter() }

    private fun setupObservers() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val curRingBean = playerViewModel.playingMusicItem.value
            val selectedRingBill: RingBillBean = adapter.data[position] as RingBillBean
            // Entries of type CREATE_SONG are ignored on tap.
            if (selectedRingBill.type !== RingBillTypeEnum.CREATE_SONG) {
                this.addRingToBell(selectedRingBill, curRingBean)
            }
        }
        // Observed with this dialog as the owner, so the observer stops when the dialog is
        // destroyed; it switches the timer icon and label between the started and stopped states.
        playerViewModel.sleepTimerStarted
            .observe(this, Observer { isStarted: Boolean ->
                if (isStarted) {
                    binding.ivTimerSwitch.setImageResource(R.drawable.ic_play_timed_switch_open)
                    binding.tvTimerState.setText("定时开启")
                } else {
                    binding.tvTimerState.setText("定时关闭")
                    binding.ivTimerSwitch.setImageResource(R.drawable.ic_play_timed_switch_stop)
                }
            })
    }

    /**
     * Sends the sheet id and the music id, with an empty string when there is no music item. For
     * example, if count is "0" and the item has an iconUri, updateCoverImg sets that icon as the
     * cover and then reloads the list. A null count with no icon only reloads.
     */
    private fun addRingToBell(bean: RingBillBean, musicItem: MusicItem?) {
        val activity = this.context
        // If the context is not a FragmentActivity, nothing is sent and no message is shown.
        if (activity is FragmentActivity) {
            // The coroutine belongs to the activity's lifecycle, not the dialog's.
            activity.lifecycleScope.launch {
                val params = HashMap<String, Any?>()
                params["sheetId"] = bean.id
                params["id"] = musicItem?.musicId ?: ""
                val result = request { api.addRingToRingBill(params) }
                result.success { _ ->
                    // Wait briefly before refreshing the list
                    Thread.sleep(500L)
                    if (bean.count != null && bean.count!!.toInt() != 0) {
                        getRingBill()
                    } else if (!musicItem?.iconUri.isNullOrEmpty()) {
                        updateCoverImg(bean, musicItem!!.iconUri)
                    } else {
                        getRingBill()
                    }
                    ToastUtil.showShort("添加成功")
                }.onFailureOrError()
            }
        }
    }

    /**
     * Sends only the new name; on success the list is reloaded so the new bill appears.
     */
    private fun createRingBell(name: String) {
        val activity = this.context
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launch {
                val params = HashMap<String, Any?>()
                params["name"] = name
                val result = request { api.createRingBill(params) }
                result.success { _ ->
                    // Wait briefly before refreshing the list
                    Thread.sleep(500L)
                    getRingBill()
                    ToastUtil.showShort("创建成功")
                }.onFailureOrError()
            }
        }
    }

    private fun getRingBill() {
        val activity = this.context
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launch {
                val params = HashMap<String, Any?>()
                // Requests the list with empty parameters, then maps each returned item to a
                // RING_BILL entry in the order received.
                val result = request { api.getRingBillList(params) }
                result.success { ringBellData ->
                        val ringBillBeans = ArrayList<RingBillBean>()
                        ringBellData.forEachIndexed { _, item ->
                            ringBillBeans.add(
                                RingBillBean(
                                    RingBillTypeEnum.RING_BILL,
                                    item.id,
                                    item.sheet_name,
                                    item.ring_sheet_items_count,
                                    item.cover_img,
                                    item.desc
                                )
                            )
                        }
                        // An empty result shows the shared empty layout instead of a blank list.
                        if (ringBillBeans.isEmpty()) {
                            adapter.setEmptyView(R.layout.common_empty_layout)
                        } else {
                            adapter.removeEmptyView()
                        }

                        adapter.setList(ringBillBeans)
                    }.onFailureOrError()
            }
        }
    }

    /**
     * Renames the sheet with its own title, or an empty string if the title is null, while setting
     * the cover to url, then reloads the list.
     */
    private fun updateCoverImg(
        bean: RingBillBean,
        url: String
    ) {
        val activity = this.context
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launch {
                val params = HashMap<String, Any?>()
                params["id"] = bean.id
                params["name"] = bean.title ?: ""
                params["coverImg"] = url
                val result = request { api.editRingSheet(params) }
                result.success { _ ->
                    getRingBill()
                }.onFailureOrError()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDialogRingBillBinding.inflate(LayoutInflater.from(requireContext()))
        // Scoped to this dialog fragment, so the view model is not shared with the activity's own
        // instance.
        playerViewModel = ViewModelProvider(this).get(
            PlayerViewModel::class.java
        )
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        binding.btnCreateBill.setOnClickListener {
            if (UserInfoManager.hasAccount()) {
                // The host activity must be an AdBaseActivity, or this cast throws; the dialog's
                // callback passes the entered name to createRingBell.
                DialogHelper.showCreateRingBellDialog(requireActivity() as AdBaseActivity<*, *>) {
                    createRingBell(it)
                }
            } else {
                // Users without an account are sent to login instead of seeing the create dialog.
                startActivity(Intent(this.requireContext(), LoginActivity::class.java))
            }
        }
        binding.rvRingBill.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside apply the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@RingBillDialog.adapter
        }
        // Must run after playerViewModel is assigned, since the observers read it.
        setupObservers()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from LoginActivity or another screen refreshes the
        // bills.
        getRingBill()
    }
}
