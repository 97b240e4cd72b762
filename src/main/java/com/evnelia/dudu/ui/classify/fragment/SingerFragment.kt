/*
 * Shows a three-column grid of singers for the category id passed to newInstance, where entries of
 * view type 2 span the whole row. The category is handed to the view model before any load. The
 * first lazy load or a pull calls refresh, and singersLiveData then replaces the list. Load-more
 * calls loadNextPage, and moreSingersLiveData appends to it. Tapping an entry with a SingerBean
 * opens SingerSongActivity, while ad-feed events change a shared flag and refresh again.
 */
package com.evnelia.dudu.ui.classify.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSingerBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.SingerBean
import com.evnelia.dudu.repository.bean.SingerMultiItem
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.classify.adapter.SingerAdapter
import com.evnelia.dudu.ui.classify.viewmodel.SingerViewModel
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PlayerLauncher
import unnamed.setGone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe

/**
 * 歌手分类
 */
class SingerFragment: AdBaseLazyFragment<SingerViewModel, FragmentSingerBinding>(), OnRefreshListener, OnLoadMoreListener {

    private var adapter: SingerAdapter? = null
    /**
     * Assigned only in onRefresh, so it is null until a refresh has started; both list callbacks
     * use it to stop the animations.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Created lazily in this fragment's scope the first time initVar reads it.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_singer
    }

    override fun initVar() {
        super.initVar()
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        // The shared layout's title bar belongs to the standalone screens; inside the classify tab it is hidden.
        mDataBinding.includeTitle.root.setGone()
        // A missing bundle or id becomes an empty category instead of null.
        val category = arguments?.getString(PARAM_ID).orEmpty()
        // Set before the adapter and listeners exist, so the first refresh already queries this
        // category.
        mViewModel.setCategory(category)
        // With three spans, a type-2 entry takes all three cells, and ordinary singers fill the
        // next row three at a time.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3).apply {
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // items of view type 2 take the whole row
                    return if (mDataBinding.recyclerView.adapter?.getItemViewType(position) == 2) 3 else 1
                }
            }
        }
        // Unlike the theme grid, this adapter gets only the view model.
        adapter = SingerAdapter(mViewModel)
        mDataBinding.recyclerView.adapter = adapter
        // Both gestures are routed to onRefresh and onLoadMore on this fragment.
        mDataBinding.refreshView.setEnableLoadMore(true)
        mDataBinding.refreshView.setOnRefreshListener(this)
        mDataBinding.refreshView.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener { _adapter, view, position ->
            val list = _adapter.data as List<SingerMultiItem>
            val curItem = list[position]
            // Collects the non-type-2 entries, which are the single-cell singers.
            val singerItems = mutableListOf<SingerMultiItem>()
            for (entity in list) {
                if (entity.itemType != 2) {
                    singerItems.add(entity)
                }
            }
            singerItems.indexOf(curItem)
            // Gathers the SingerBean of each kept entry and skips entries that have none.
            val singers = mutableListOf<SingerBean>()
            for (entity in singerItems) {
                entity.singerBean?.let {
                    singers.add(it)
                }
            }
            // A tap on an entry without a SingerBean, such as a header, returns without
            // navigating.
            val singer = curItem.singerBean ?: return@setOnItemClickListener
            // A missing id or name becomes an empty string. The third argument is always empty
            // here, and the last is 1.
            SingerSongActivity.startActivity(requireContext(), singer.id ?: "", singer.name ?: "","",1)
        }
    }

    override fun initDataObserver() {
        // With the fragment as lifecycle owner, delivery stops once it is destroyed.
        mViewModel.singersLiveData.observe(this, Observer {
            updateList(it)
        })

        mViewModel.moreSingersLiveData.observe(this, Observer {
            appendList(it)
        })
    }

    override fun lazyLoadData() {
        // Triggers onRefresh through the header so the first load matches a manual pull.
        mDataBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page arrives later through moreSingersLiveData, not here.
        mViewModel.loadNextPage()
    }

    override fun regEvent(): Boolean {
        // Asks the base class to register for events so the handlers below receive them.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // ProjectConfig holds this flag globally, and refresh reloads the singers under the new
        // value.
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }

    private fun updateList(list: List<SingerMultiItem>) {
        // An empty result shows the common empty layout, and otherwise it is removed before
        // setList swaps in the whole list.
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.setList(list)
        this.refreshLayout?.finishRefresh()
    }

    private fun appendList(list: List<SingerMultiItem>) {
        // Adds the page to the end and closes the load-more footer on the layout saved by
        // onRefresh.
        adapter?.addData(list)
        this.refreshLayout?.finishLoadMore()
    }

    companion object {
        private const val PARAM_ID = "id"
        /**
         * Stores the id under PARAM_ID, which initView reads back as the category.
         */
        fun newInstance(id: String): SingerFragment {
            val fragment = SingerFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_ID, id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
