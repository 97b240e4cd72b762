/*
 * Shows the rankings overview list, loaded through the lazy-load hook. Rows with itemType 1 open
 * RankingListActivity for their RankingBean's type. The fragment listens for EventBus events that
 * set or clear the global ProjectConfig.removeAdFeed flag and then redraw the adapter. A
 * fragment-scoped PlayerViewModel is started here and handed to the adapter.
 */
package com.evnelia.dudu.ui.rankinglist

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentRankingListBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.ui.rankinglist.adapter.RankingListFragmentAdapter
import com.evnelia.dudu.ui.rankinglist.viewmodel.RankingListFragmentViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.DisplayUtils
import unnamed.PlayerLauncher

class RankingListFragment : BaseLazyFragment<RankingListFragmentViewModel, FragmentRankingListBinding>() {

    private var adapter: RankingListFragmentAdapter? = null
    /**
     * Set in initView before the adapter is built, because the adapter takes it in its
     * constructor.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.fragment_ranking_list

    override fun initDataObserver() {
        mViewModel.rankingList.observe(this) { list ->
            updateListData(list)
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mDataBinding.titleBar)
            .init()
        // Scoped to this fragment, so it is a separate instance from the one in
        // RankingListActivity.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        val recyclerView = mDataBinding.recycleView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DisplayUtils.dpToPx(10))
                .color(0)
                .build()
        )
        adapter = RankingListFragmentAdapter(playerViewModel)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(recyclerView, adapter, view, position)
        }
    }

    /**
     * Every emission replaces all rows, after clearing the adapter's ad views.
     */
    private fun updateListData(list: List<MultiItemBean>) {
        adapter?.clearAdViews()
        adapter?.setList(list)
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {

        mViewModel.loadList()
    }

    private fun onItemClick(
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull turns a stale or out-of-range position into null. The click is then ignored
        // instead of crashing.
        val bean = this.adapter?.data?.getOrNull(position)
        if (bean is MultiItemBean) {
            // itemType 为 1 的条目携带 RankingBean
            if (bean.itemType == 1) {
                val data = bean.data as RankingBean
                RankingListActivity.startActivity(
                    recyclerView.context,
                    data.type
                )
            }
        }


    }

    /**
     * Sets the global flag, then clears the ad views and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        //移除广告
        ProjectConfig.removeAdFeed = true
        adapter?.clearAdViews()
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

    }


    /** 事件注册
     */
    override fun regEvent() = true

    /** 恢复广告
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        //恢复广告
        ProjectConfig.removeAdFeed = false
        // Only clears the flag and redraws; no ad views are added back here.
        adapter?.notifyDataSetChanged()
    }

}
