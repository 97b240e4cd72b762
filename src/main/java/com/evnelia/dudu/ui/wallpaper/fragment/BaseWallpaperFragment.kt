/*
 * Shows a grid of wallpaper items held in `wallpapers` and routes taps on them to a link, a
 * single-image preview or a full-list preview. The grid is built in setupAdapter, which runs from
 * lazyLoadData on first load and from initView once pendingSetup has been set.
 * BaseWallpaperAdapter sizes each cell from the screen size and spanCount, can give some positions
 * to a feed ad, and loads the image with Glide from a URL or a resource id. showEmptyState swaps
 * the grid's empty view between a no-data and a no-network message.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.evnelia.dudu.databinding.FragmentWallpaperBinding
import unnamed.NetworkUtils
import unnamed.DisplayUtils
import unnamed.PreviewImageModel
import unnamed.WallpaperActions
import unnamed.PreviewHelper
import unnamed.WallpaperItem
import unnamed.WallpaperPackageChecker

class BaseWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperBinding>() {
    companion object

    // 标记是否需设置适配器
    private var pendingSetup: Boolean = false
    // 标记适配器是否已初始化
    private var adapterInitialized: Boolean = false
    /**
     * Rebuilds only when pendingSetup is set, which setupAdapter sets at its end, so a view
     * created before the first lazy load skips this and waits for lazyLoadData.
     */
    override fun initView() {
        if (pendingSetup) {
            setupAdapter()
        }
    }
    override fun lazyLoadData() {
        setupAdapter()
    }
    /**
     * @param singleItemMode 设置是否只展示单条数据
     */
    private var singleItemMode: Boolean = false

    /**
     * 分类id
     */
    private var wallpaperType: Int = -1

    /**
     * 规定壁纸规格（网格列数），默认三列
     */
    private var spanCount: Int = 3
    /**
     * 壁纸是否居中裁剪展示
     */
    private var isCenterCrop = false
    /**
     * Checked only in the type 3 center-crop branch, where true stops the link from opening.
     */
    private var isPreview = false

    /**
     * wallpapers源数据
     */
    private var wallpapers: MutableList<WallpaperItem> = java.util.ArrayList()

    /**
     * Builds the layout manager and adapter for b from the current wallpapers, spanCount and
     * isCenterCrop, so these fields must be set before the call. It also shows the empty state
     * when the list is empty and installs the click handler.
     */
    private fun setupAdapter() {
        if (!adapterInitialized) {
            // GridLayoutManager needs a span count of at least 1; spanCount defaults to three columns.
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            mDataBinding.b.layoutManager = layoutManager
            val adapter = BaseWallpaperAdapter(
                wallpapers, spanCount, isCenterCrop,
                mActivity = requireActivity()
            )
            mDataBinding.b.adapter = adapter
            showEmptyState(wallpapers.isEmpty())
            // Taps are dropped while WallpaperActions.canClick() returns false.
            adapter.setOnItemClickListener { adapter, view, position ->
                if (!WallpaperActions.canClick()){
                    return@setOnItemClickListener
                }
                // Only center-crop type 3 lists open links. Every other case opens the image
                // preview.
                if (isCenterCrop && wallpaperType == 3) {
                    LogUtil.e("点击了$isCenterCrop")
                    if (!isPreview) {
                        val imageInfos = ArrayList<PreviewImageModel>()
                        for (wallpaper in wallpapers) {
                            var wallpaperId = 0
                            if (!TextUtils.isEmpty(wallpaper.id)) {
                                try {
                                    wallpaperId = Integer.parseInt(wallpaper.id)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            imageInfos.add(
                                PreviewImageModel(
                                    wallpaperId, wallpaperType, wallpaper.url
                                )
                            )
                        }
                        // The clicked item's link opens only when it is non-empty, using its name
                        // and link.
                        if (wallpapers.get(position).link.length>0) {
                            WallpaperActions.openWallpaperLink(
                requireActivity(),
                wallpapers.get(position).name,
                wallpapers.get(position).link
            )
                        }
                    }
                } else {
                    //获取当前点击的预览的id
                    var wallpaperId = 0
                    // An empty or unparsable id leaves wallpaperId at 0 and does not abort the
                    // tap.
                    if (!TextUtils.isEmpty(wallpapers.get(position).id)) {
                        try {
                            wallpaperId = Integer.parseInt(wallpapers.get(position).id)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Single mode sends just the clicked image with index 0. The list mode passes
                    // the tapped position, so tapping the third cell opens the preview at index 2
                    // of the whole list.
                    if (singleItemMode) {
                        PreviewHelper.startPreview(
                requireActivity(),
                arrayListOf(
                    PreviewImageModel(
                        wallpaperId,
                        1, wallpapers.get(position).url
                    )
                ),
                true, 0, wallpaperType, false
            )
                    } else {
                        val imageInfos = java.util.ArrayList<PreviewImageModel>()
                        for (wallpaper in wallpapers) {
                            // An empty or unparsable id becomes 0, as above.
                            imageInfos.add(
                                PreviewImageModel(
                                    wallpaper.id.toIntOrNull() ?: 0, 1, wallpaper.url
                                )
                            )
                        }
                        PreviewHelper.startPreview(
                requireActivity(),
                imageInfos,
                false,
                position,
                wallpaperType,
                false
            )
                    }
                }
            }
        }
        pendingSetup = true
    }

    /**
     * Binds WallpaperItem rows using the item_base_wallpaper_new layout, with cell sizes derived
     * from spanCount. centerCropCover and fixedCoverHeight pick the scale type and height, and
     * adEnabled lets some positions host a feed ad.
     */
    internal class BaseWallpaperAdapter(
        list: MutableList<WallpaperItem>,
        private val spanCount: Int,
        private val centerCropCover: Boolean,
        private val fixedCoverHeight: Boolean = true,
        private val adEnabled: Boolean = false,
        private val mActivity: FragmentActivity
    ) : BaseQuickAdapter<WallpaperItem, BaseViewHolder>(R.layout.item_base_wallpaper_new, list) {
        /**
         * Sets the size of the cover, labels and scale type first, then starts the Glide load. A
         * resource id load runs after a URL load, and because Glide cancels the earlier request on
         * the same view, the resource image replaces the URL image.
         */
        override fun convert(
            viewHolder: BaseViewHolder,
            item: WallpaperItem
        ) {

            // With ads on, every index from 3 in steps of 8 (3, 11, 19, ...) becomes an ad slot
            // unless the item three places earlier is already marked "ad". For example, index 11
            // checks index 8. The slot item is marked "ad" and its view is handed to the host's
            // feed ad, which needs the context to be an AdBaseActivity or the cast throws. Normal
            // binding is skipped for the slot.
            if (adEnabled && data.indexOf(item)!=0){
                if (data.indexOf(item) % 8 == 3) {
                    if (data.get(data.indexOf(item)-3).type=="ad"){
                        return
                    }
                    item.type="ad"
                    (context as AdBaseActivity<*,*>).adStartFeed(viewHolder.itemView as ViewGroup)
                    return
                }

            }

            val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.iv_video_cover)
            val imageParams = imageView.layoutParams
            // With spanCount 3 on a 1080x2340 screen, the cell is 1080/3-10 = 350 wide and
            // 2340/5-10 = 458 high.
            imageParams.width =
                ScreenUtils.getScreenWidth() / spanCount - 10
            imageParams.height =
                ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
            imageView.layoutParams = imageParams
            // The hot flag is only ever made visible here, never hidden.
            if (item.isHot) {
                viewHolder.setVisible(R.id.iv_flag, true)
            }
            // The name stays hidden unless the item has a size. Free wallpaper apps wrap the size
            // in parentheses, so "2MB" shows as "(2MB)".
            viewHolder.setGone(com.jallenia.ad.R.id.tv_name, true)
            if (item.size.length > 0) {
                viewHolder.setVisible(com.jallenia.ad.R.id.tv_size, true)
                viewHolder.setText(
                    com.jallenia.ad.R.id.tv_size,
                    if (WallpaperPackageChecker.isFreeWallpaperApp(context)) "(" + item.size + ")" else item.size
                )
                viewHolder.setVisible(com.jallenia.ad.R.id.tv_name, true)
                viewHolder.setText(com.jallenia.ad.R.id.tv_name, item.name)
            }
            //固定高度的都当作壁纸来处理
            if (centerCropCover) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val layoutParams = imageView.layoutParams
                layoutParams.height =
                    ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                layoutParams.width =
                    ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = layoutParams
            }
            if (item.isCenterCrop) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val layoutParams = imageView.layoutParams
                layoutParams.height =
                    ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                layoutParams.width =
                    ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = layoutParams
            }
            //  fixedCoverHeight默认开启动态设置图片高度,为false时 固定高度
            if (!fixedCoverHeight) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val layoutParams = imageView.layoutParams
                imageParams.width = ScreenUtils.getScreenWidth() / spanCount - 10

                if (WallpaperPackageChecker.isMobileWallpaperApp(context)) {
                    imageParams.height = ScreenUtils.getScreenWidth() / spanCount - 10
                } else {
                    layoutParams.height = 220
                }

                imageView.layoutParams = layoutParams
            }

            if (item.url.length > 0) {
                // Crop and corners go in one transform: a later centerCrop() would replace the corners.
                Glide.with(imageView)
                    .applyDefaultRequestOptions(RequestOptions().transform(
                        CenterCrop(), RoundedCorners(
                            10
                        )
                    ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.ic_image_loding)
                        .placeholder(R.drawable.ic_image_loding))
                    .load(item.url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
            // Local resources are drawn FIT_XY with larger corners. On Huawei the height is 142dp.
            // Otherwise it is the cell width over 1.655, so 350/1.655 gives 211, and the width is
            // 1080/3-20 = 340.
            if (item.resId != -1) {
                val layoutParams = imageView.layoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.adjustViewBounds = true

                layoutParams.height =
                    if (WallpaperPackageChecker.isHuawei(context)) {
                        DisplayUtils.dpToPx(142f)
                    } else {
                        (((ScreenUtils.getScreenWidth() / spanCount - 10) / 1.655).toInt())
                    }
                layoutParams.width =
                    ScreenUtils.getScreenWidth() / spanCount - 20
                imageView.layoutParams = layoutParams
                Glide.with(imageView)
                    .applyDefaultRequestOptions(RequestOptions().transform(
                        RoundedCorners(
                            25
                        )
                    ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.ic_image_loding)
                        .placeholder(R.drawable.ic_image_loding))

                    .load(item.resId)
                    .into(imageView)
            }
        }

        /**
         * Each position gets its own view type, so a holder is reused only for the same position.
         * This keeps a view filled with an ad from being rebound as a wallpaper.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    override fun initDataObserver() {
    }


    /**
     * Visibility is written only when it changes. The message depends on the current network
     * state, and its text is resolved through the context of the fragment_toolbar_null_data view,
     * so it stays unset when that view is not found.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            if (mDataBinding.a.visibility != View.VISIBLE) {
                mDataBinding.a.visibility = View.VISIBLE
            }
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                mDataBinding.a.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.ic_null_data)
                mDataBinding.a.findViewById<TextView>(R.id.tv_null_data)
                    ?.setText(view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context?.getText(R.string.null_data_txt))
            } else {
                mDataBinding.a.findViewById<TextView>(R.id.tv_null_data)
                    ?.setText(view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context?.getText(R.string.null_data_network))
                mDataBinding.a.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.icon_error_network)
            }

        } else {
            if (mDataBinding.a.visibility != View.GONE) {
                mDataBinding.a.visibility = View.GONE
            }
        }
    }



    /**
     * Supplies the layout that FragmentWallpaperBinding binds to.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }
}
