/*
 * Shows the user's ring bills in a list and routes taps on them. The view model's ringBills
 * LiveData feeds the adapter, and onResume asks it to reload, so the list refreshes whenever the
 * fragment comes back to the foreground. A CREATE entry opens the create dialog, and any other
 * entry opens SongSheetActivity.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentRingBillBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.mine.activity.SongSheetActivity
import com.evnelia.dudu.ui.mine.adapter.BellListAdapter
import com.evnelia.dudu.ui.mine.viewmodel.MyRingBillFragmentViewModel
import unnamed.DialogHelper
import unnamed.UserInfoManager

class MyRingBillFragment : BaseLazyFragment<MyRingBillFragmentViewModel, FragmentRingBillBinding>(){

    /**
     * One lazily built adapter is shared by the observer and the RecyclerView, so setList changes
     * what is shown.
     */
    private val adapter by lazy { BellListAdapter() }

    override fun initDataObserver() {
        mViewModel.ringBills.observe(this) {
            adapter.setList(it)
        }
    }

    override fun initView() {
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyRingBillFragment.adapter
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val ring = adapter.data[position] as RingBillBean
            if (ring.type == RingBillTypeEnum.CREATE) {
                createSongSheet()
            } else {
                // A null title, headUrl or desc is passed as an empty string.
                SongSheetActivity.startActivity(requireContext(),
                    ring.id,
                    ring.title?:"",
                    ring.headUrl?:"",
                    ring.desc?:"")
            }

        }
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getRingBill()
    }

    override fun getLayoutId(): Int = R.layout.fragment_ring_bill

    fun createSongSheet() {
        // Does nothing unless the fragment is resumed, so no dialog or login screen opens from the
        // background.
        if (isResumed) {
            if (UserInfoManager.hasAccount()) {
                // The host activity must be an AdBaseActivity, or this cast throws; the entered
                // value goes to createRing.
                DialogHelper.showCreateRingBellDialog(requireActivity() as AdBaseActivity<*, *>) {
                    mViewModel.createRing(it)
                }
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }

}
