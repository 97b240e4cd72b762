/*
 * Shows one paged grid of wallpapers or videos inside a pull-to-refresh layout. The fromServer and
 * listType arguments decide the column count, the adapter, the endpoint and what a tap opens.
 * onCreate reads the arguments, initView builds the grid, and lazyLoadData starts an automatic
 * refresh that comes back through onRefresh. onRefresh and onLoadMore both go through requestData,
 * which calls the API on Dispatchers.IO, then switches to Dispatchers.Main to fill the shared
 * items list or an adapter, advance pageNo and toggle the empty view. Taps turn the loaded entries
 * into PreviewImageModel lists for PreviewHelper.startPreview.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentWallpaperVideoBinding
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import com.evnelia.dudu.ui.wallpaper.adapter.VideoAdAdapter
import com.evnelia.dudu.ui.wallpaper.adapter.WallpaperAdAdapter
import com.evnelia.dudu.ui.wallpaper.fragment.BaseWallpaperFragment.BaseWallpaperAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DisplayUtils
import unnamed.GroupListModel
import unnamed.NetworkUtils
import unnamed.OnVideoItemClickListener
import unnamed.PreviewHelper
import unnamed.PreviewImageModel
import unnamed.getApi
import unnamed.VideoItemBean
import unnamed.VideoListModel
import unnamed.WallpaperItem
import unnamed.WallpaperListModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Acts as both the refresh and the load-more listener of the binding's refreshLayout, so every
 * page load starts from one of those two callbacks.
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object{
        /**
         * classId, listType and fromServer travel in the arguments Bundle, so a fragment recreated
         * by the system gets them back.
         */
        fun newInstance(classId:Int, fromServer: Boolean, listType:Int): WallpaperVideoFragment {
            val fragment = WallpaperVideoFragment()
            val args = Bundle()
            args.putInt("listType", listType)
            args.putBoolean("fromServer", fromServer)
            args.putInt("classId", classId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * At most one adapter is created per fragment: wallpaperAdAdapter for server lists of type 2,
     * wallpaperAdapter for server lists of type 3, videoAdapter when fromServer is false. The
     * others stay null, so the safe calls made on them do nothing.
     */
    private var wallpaperAdapter: BaseWallpaperAdapter? = null
    private var wallpaperAdAdapter: WallpaperAdAdapter? = null
    private var videoAdapter: VideoAdAdapter? = null

    //壁纸类型
    private var listType = 2
    /**
     * True sends setup and requests through the branches that keep their rows in items. False uses
     * videoAdapter, which receives the pages directly.
     */
    private var fromServer = false
    /**
     * Rows of the server branches. requestData fills this list and the click handlers read it. For
     * type 3 it is passed to BaseWallpaperAdapter, and requestData calls notifyDataSetChanged
     * after each edit.
     */
    private var items: MutableList<WallpaperItem> = mutableListOf()
    /**
     * -1 makes requestData refuse to load and show a toast. Bundle.getInt returns 0 for an absent
     * key, so -1 survives only when the fragment has no arguments at all.
     */
    private var classId: Int? = -1
    /**
     * Last page that loaded successfully. onRefresh resets it to 1, and requestData advances it
     * only after a code-200 reply to a load more.
     */
    private var pageNo = 1
    private val pageSize = 20

    /**
     * Asks for the page after the last one loaded without changing pageNo, so a failed load more
     * leaves it as it was and the next gesture requests the same page again. For example, with
     * pageNo 1 this requests page 2; on success pageNo becomes 2, and the next load more asks for
     * page 3.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(pageNo+1,true)
        // SmartRefreshLayout ends the loading state after 2000 ms whatever the outcome, because
        // the response handlers never finish it themselves.
        refreshLayout.finishLoadMore(2000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request, so a load more after this refresh asks for page 2 even if the
        // refresh reply has not arrived yet.
        pageNo = 1
        requestData(1,false)
        refreshLayout.finishRefresh(2000)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    override fun initDataObserver() {

    }
    override fun initView() {
        setupRecyclerView()
        // Dark status bar icons are set only when DisplayUtils reports they are needed; otherwise
        // ImmersionBar is not called here.
        if (DisplayUtils.isDarkFontNeeded(requireContext())) {
            ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).init()
        }
    }

    override fun lazyLoadData() {
        LogUtil.e("加载当前壁纸-----》${listType}")
        // autoRefresh fires onRefresh through the listener registered in setupRecyclerView, so the
        // first page is fetched exactly like a pull-to-refresh.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null the fields keep their defaults: classId -1, listType 2 and
        // fromServer false.
        arguments?. let {
            classId = it.getInt("classId")
            listType = it.getInt("listType", 2)
            fromServer = it.getBoolean("fromServer")
        }
    }

    private fun setupRecyclerView() {
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        // Type 3 gets three columns; every other type gets two.
        val spanCount = if (listType==3) 3 else 2
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        mDataBinding.recyclerView.layoutManager = layoutManager

        // fromServer and listType choose both the adapter and the click behaviour. onCreate reads
        // them from the arguments before initView runs.
        if(fromServer){
            if(listType==2){
                //转化数据
                val videoItems: MutableList<VideoItemBean> = mutableListOf()

                // Builds one VideoItemBean per current entry of items, passing the entry's index
                // in items as the last argument. At this point items holds only what was loaded
                // earlier, which starts as nothing.
                for (item in items) {
                    videoItems.add(
                        VideoItemBean(
                            "",
                            item.id.toInt(),
                            "",
                            item.url,
                            "",
                            "",
                            items.indexOf(item)
                        )
                    )
                }
                wallpaperAdAdapter = WallpaperAdAdapter(this)
                wallpaperAdAdapter?.listener = object : OnVideoItemClickListener {
                    override fun onItemClick(
                        view: View,
                        data: VideoItemBean,
                        position: Int
                    ) {
                        // The preview list is rebuilt from items on each tap, so it covers every
                        // page loaded since setup, with preview type 2 for every entry.
                        val list: MutableList<PreviewImageModel> = arrayListOf()
                        for (item in items) {
                            list.add(
                                PreviewImageModel(
                                    item.id.toInt(),
                                    2,
                                    item.url
                                )
                            )
                        }
                    // position is the tapped wallpaper's index in items, so the preview opens on it.
                    PreviewHelper.startPreview(requireActivity(),list,true,position,2,true)
                    }
                }

                wallpaperAdAdapter?.updateData(videoItems, true)

                mDataBinding.recyclerView.adapter = wallpaperAdAdapter

                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (videoAdapter?.getItemViewType(position) == 1) 2 else 1
                    }
                }

                // The pool keeps no views of type 1, so each such row gets a newly created holder
                // instead of a recycled one.
                mDataBinding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
            }else if(listType==3){
                wallpaperAdapter = BaseWallpaperAdapter(
                    items,
                    3,
                    true,
                    true,
                    mActivity = requireActivity()
                )
                mDataBinding.recyclerView.adapter = wallpaperAdapter
            }
            // Taps on the type 3 adapter go to onItemClick with a null adapter, which it does not
            // use. For other types wallpaperAdapter is null and no listener is set.
            wallpaperAdapter?.setOnItemClickListener { _, view, position ->
                onItemClick(null, view, position)
            }
        }else{
            // Twenty empty VideoItemBean entries with id -1 fill the grid before the first
            // response arrives.
            val placeholders: MutableList<VideoItemBean> = mutableListOf()
            for (i in 0 until 20) {

                placeholders.add(VideoItemBean("", -1, "", "", "", ""))
            }


            // As in the server type 2 grid, views of type 1 are not pooled.
            mDataBinding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)

            videoAdapter = VideoAdAdapter(this)
            mDataBinding.recyclerView.adapter = videoAdapter

            //添加间距装饰
            val space = DisplayUtils.dpToPx(5)
            // Adds a 5 dp gap, converted to pixels. Only this branch adds the decoration.
            mDataBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(space))
            videoAdapter?.listener = object : OnVideoItemClickListener{
                override fun onItemClick(
                    view: View,
                    data: VideoItemBean,
                    position: Int
                ) {
                    // adapter.data may hold entries that are not VideoItemBean. Those are dropped
                    // before the preview list is built, so the tapped position is remapped to an
                    // index among the video entries only. For example, with data [v0, v1, X, v2]
                    // and a tap at 3, clickItem is v2, videoItems is [v0, v1, v2] and index is 2.
                    val adapter:VideoAdAdapter = videoAdapter!!
                    val items = adapter.data
                    val clickItem =  items[position]
                    val videoItems = arrayListOf<VideoItemBean>()
                    for (item in items){
                        if(item is VideoItemBean){
                            videoItems.add(item)
                        }
                    }
                    // indexOf compares with equals and returns the first match, so equal entries
                    // resolve to the earliest one.
                    val index   = videoItems.indexOf(clickItem)
                    val list: MutableList<PreviewImageModel> = arrayListOf()
                    for (item in videoItems) {
                        list.add(
                            PreviewImageModel(
                                item.id,
                                2,
                                item.coverUrl
                            )
                        )
                    }
                    // Preview entries carry coverUrl, not a video URL.
                    PreviewHelper.startPreview(requireActivity(),list,true,index,2,false)
                }

            }

            // Items of view type 1 span both columns and so take a full row; every other item
            // takes one cell.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (videoAdapter?.getItemViewType(position) == 1) 2 else 1
                }
            }
            videoAdapter?.updateData(placeholders, true)

        }
    }

    /**
     * Handles taps from the type 3 adapter by building a preview list from items, with listType as
     * the preview type. Type 1 opens the preview with the second flag true, any type other than 1
     * and 3 opens it with false, and type 3 opens nothing.
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        val list: MutableList<PreviewImageModel> = arrayListOf()
        for (item in items) {
            var wallpaperId = 0
            // An empty or non-numeric id yields 0 instead of aborting, because the exception from
            // toInt is caught and printed.
            if (!TextUtils.isEmpty(item.id)) {
                try {
                    wallpaperId = item.id.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list.add(
                PreviewImageModel(
                    wallpaperId,
                    listType,
                    item.url
                )
            )
        }

        when (listType) {
            1 -> {
                PreviewHelper.startPreview(
                    requireActivity(),
                    list,
                    true,
                    position,
                    listType,
                    false
                )
            }
            3 -> {

            }
            else -> {
                PreviewHelper.startPreview(
                    requireActivity(),
                    list,
                    false,
                    position,
                    listType,
                    false
                )
            }
        }
    }

    /**
     * Writes nullDataLayout's visibility only when it differs. When the view is shown, network
     * availability at that moment chooses between the no-data image and text and the network-error
     * pair.
     */
    private fun showNullView(isShow: Boolean) {
        if (isShow) {
            // 如果空状态视图未显示，则显示它
            if (mDataBinding.nullDataLayout.visibility != View.VISIBLE) {
                mDataBinding.nullDataLayout.visibility = View.VISIBLE
            }
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                mDataBinding.nullDataLayout.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.ic_null_data)
                mDataBinding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data)?.text =
                    mDataBinding.nullDataLayout.context?.getText(R.string.null_data_txt)
            } else {
                mDataBinding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data)?.text =
                    mDataBinding.nullDataLayout.context?.getText(R.string.null_data_network)
                mDataBinding.nullDataLayout.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.icon_error_network)
            }
        } else {
            // 如果空状态视图已显示，则隐藏它
            if (mDataBinding.nullDataLayout.visibility != View.GONE) {
                mDataBinding.nullDataLayout.visibility = View.GONE
            }
        }
    }


    /**
     * Loads one page. pageNo is the page to fetch, not the field. isLoadMore decides whether a
     * success advances the field and whether the empty view is re-evaluated. There are three
     * branches: server lists (type 2 wallpaper list, any other type group list), local type 2
     * wallpaper lists, and local video lists for every other type.
     */
    private fun requestData(pageNo:Int,isLoadMore:Boolean) {
        if (classId != -1) {
            if (fromServer) {
                launch(Dispatchers.IO) {
                    // runCatching wraps only the API call, so an exception thrown by it becomes
                    // the generic failure toast, while a normal reply goes to onSuccess whatever
                    // its code.
                    runCatching {
                        val request: HashMap<String, String> = hashMapOf()
                        // classId is an Int?, so toString gives its number as text.
                        request["classId"] = classId.toString()
                        request["pageNo"] = pageNo.toString()
                        request["pageSize"] = "${pageSize}"

                        // both list types use the same endpoint; listType 3 reads the reply as groups
                        if(listType==2){
                            getApi().getWallpaperList(request)
                        }else{
                            getApi().getWallpaperGroupList(request)
                        }
                    }.onSuccess {
                        // Switches back to the main thread because the handler edits items, the
                        // adapters and the empty view.
                        launch(Dispatchers.Main) {
                            if (it.code == 200) {
                                if(isLoadMore){
                                    // Only load-more successes move the field; onRefresh has
                                    // already set it to 1 for refreshes.
                                    this@WallpaperVideoFragment.pageNo += 1
                                }
                                when (listType) {
                                    2 -> {// 视频壁纸
                                        // A code-200 reply without data counts as an empty page.
                                        val bean: WallpaperListModel = it.data as WallpaperListModel? ?: WallpaperListModel()
                                        // pageNo here is the parameter, the page just fetched. A
                                        // non-empty first page replaces items, while an empty one
                                        // shows the empty view and leaves items unchanged. Later
                                        // pages append, and an empty later page changes nothing.
                                        if (pageNo==1){
                                            if (bean.list.isNotEmpty()) {
                                                items.clear()
                                                for (item in bean.list) {
                                                    items.add(
                                                        WallpaperItem(id = item.id.toString(), url = item.coverUrl)
                                                    )
                                                }
                                                showNullView(false)
                                            }else{
                                                showNullView(true)
                                            }
                                        }else{
                                            for (item in bean.list) {
                                                items.add(
                                                    WallpaperItem(id = item.id.toString(), url = item.coverUrl)
                                                )
                                            }
                                        }

                                        // This type's grid is wallpaperAdAdapter, which keeps its
                                        // own copy, so it is refilled from the whole items list.
                                        wallpaperAdAdapter?.updateData(items.map { item -> VideoItemBean("", item.id.toInt(), "", item.url, "", "") }, true)
                                    }
                                    3 -> {
                                        // The call above read the reply as a GroupListModel for
                                        // this list type.
                                        val bean: GroupListModel = it.data as GroupListModel? ?: GroupListModel()
                                        LogUtil.e("tag", bean.toString())
                                        // Same paging rules as type 2, except the rows also keep
                                        // the group title as name.
                                        if (pageNo==1) {
                                            if (bean.list.isNotEmpty()) {

                                                items.clear()
                                                for (item in bean.list) {
                                                    items.add(
                                                        WallpaperItem(id = item.id.toString(), url = item.coverUrl, name = item.title)
                                                    )
                                                }
                                                showNullView(false)
                                            }else{
                                                showNullView(true)
                                            }
                                        } else {
                                            for (item in bean.list) {
                                                items.add(
                                                    WallpaperItem(id = item.id.toString(), url = item.coverUrl, name = item.title)
                                                )
                                            }
                                        }
                                        // items is what BaseWallpaperAdapter was given, so a full
                                        // notifyDataSetChanged after editing it redraws the grid.
                                        wallpaperAdapter?.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                // On a non-200 reply the server's msg is shown if non-empty;
                                // otherwise a generic text with the code is shown. pageNo, items
                                // and the empty view stay as they were.
                                if (!TextUtils.isEmpty(it.msg)) {
                                    ToastUtils.showLong(it.msg)
                                } else {
                                    ToastUtils.showLong("请求服务失败！${it.code}")
                                }
                            }
                        }
                    }.onFailure {
                        // Nothing else changes here, so the next pull or load more simply retries
                        // the same page.
                        launch(Dispatchers.Main) {
                            ToastUtils.showLong("网络请求失败！")
                        }
                    }
                }
            } else {
                // Local lists hand each page straight to videoAdapter; items is never touched in
                // these branches.
                if(listType==2){
                    launch(Dispatchers.IO) {
                        runCatching {
                            val request: HashMap<String, String> = hashMapOf()
                            request["classId"] = classId.toString()
                            request["pageNo"] = pageNo.toString()
                            request["pageSize"] = "${pageSize}"
                            getApi().getWallpaperList(request)
                        }.onSuccess {
                            launch(Dispatchers.Main) {
                                if (it.code == 200) {
                                    if(isLoadMore){
                                        this@WallpaperVideoFragment.pageNo += 1
                                    }
                                    // The empty view is decided only on refresh, so an empty later
                                    // page leaves the grid as it is.
                                    if (!isLoadMore) {
                                        // A code-200 response without data counts as empty.
                                        val bean: WallpaperListModel = it.data ?: WallpaperListModel()
                                        if(bean.list.isNotEmpty()){
                                            showNullView(false)
                                        }else{
                                            showNullView(true)
                                        }
                                    }
                                    val list = mutableListOf<VideoItemBean>()
                                    val bean: WallpaperListModel = it.data ?: WallpaperListModel()
                                    for (item in bean.list) {
                                        // Each wallpaper becomes a VideoItemBean with videoUrl as
                                        // the first argument and coverUrl as the image used later
                                        // by the preview.
                                        list.add(VideoItemBean(item.videoUrl.toString(),item.id,"",item.coverUrl,"",""))
                                    }

                                    // isLoadMore goes through as updateData's second argument,
                                    // telling a refresh page from an appended one.
                                    videoAdapter?.updateData(list,isLoadMore)

                                } else {
                                    if (!TextUtils.isEmpty(it.msg)) {
                                        ToastUtils.showLong(it.msg)
                                    } else {
                                        ToastUtils.showLong("请求服务失败！${it.code}")
                                    }
                                }
                            }
                        }.onFailure {
                            launch(Dispatchers.Main) {
                                ToastUtils.showLong("网络请求失败！")
                            }
                        }
                    }
                }else{
                    // Every type other than 2 without fromServer reads getWallpaperVideoList,
                    // whose list is handed to videoAdapter unchanged.
                    launch(Dispatchers.IO) {
                        runCatching {
                            val request: HashMap<String, String> = hashMapOf()
                            request["classId"] = classId.toString()
                            request["pageNo"] = pageNo.toString()
                            request["pageSize"] = "${pageSize}"
                            getApi().getWallpaperVideoList(request)
                        }.onSuccess {
                            launch(Dispatchers.Main) {
                                if (it.code == 200) {
                                    if(isLoadMore){
                                        this@WallpaperVideoFragment.pageNo += 1
                                    }
                                    if (!isLoadMore) {
                                        val bean: VideoListModel = it.data ?: VideoListModel()
                                        if(bean.list.isNotEmpty()){
                                            showNullView(false)
                                        }else{
                                            showNullView(true)
                                        }
                                    }
                                    val bean: VideoListModel = it.data ?: VideoListModel()


                                    videoAdapter?.updateData(bean.list,isLoadMore)
                                } else {
                                    if (!TextUtils.isEmpty(it.msg)) {
                                        ToastUtils.showLong(it.msg)
                                    } else {
                                        ToastUtils.showLong("请求服务失败！${it.code}")
                                    }
                                }
                            }
                        }.onFailure {
                            launch(Dispatchers.Main) {
                                ToastUtils.showLong("网络请求失败！")
                            }
                        }
                    }

                }
            }
        } else {
            // No request is made here, and the refresh or load-more indicator still ends after its
            // 2000 ms delay.
            ToastUtils.showLong("classId 传递失败！")
        }
    }
}
