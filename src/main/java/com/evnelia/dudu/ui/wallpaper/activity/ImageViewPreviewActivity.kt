/*
 * Shows a swipeable full-screen preview of images passed in the intent, and lets the user download
 * the current image or set it as wallpaper. initView reads the extras and builds MyAdapter, which
 * fills mList; every counter and current-item lookup later reads mList. Each action button first
 * opens an equity dialog. The dialog offers either a reward video or the direct action, and both
 * routes share one guarded lambda. A download goes to DownLoadManager with a DownloadCallback.
 * Setting wallpaper goes through WallpaperSetter and shows a result dialog that closes itself
 * after one second.
 */
package com.evnelia.dudu.ui.wallpaper.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityImageViewPreviewBinding
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PreviewImageModel
import unnamed.RecordAndWallpaperDialogHelper
import unnamed.DialogHelper
import unnamed.WallpaperMode
import unnamed.WallpaperSetter

class ImageViewPreviewActivity : AdBaseActivity<BaseViewModel<*>, ActivityImageViewPreviewBinding>() {

    /**
     * Filled only by MyAdapter's init, so it stays empty when the intent carries no list.
     */
    val mList = ArrayList<PreviewImageModel>()
    /**
     * Types 2 and 3 show the desktop-plus-lock button; the value is read from the "type" extra.
     */
    private var wallpaperType = 2 //壁纸的类型

    /**
     * Starts as the "isAd" extra. onResume shows an interstitial only while it is false and then
     * sets it, so that happens at most once per activity instance.
     */
    private var isAd = false

    private var isRewarded = false
    private var isDownloading = false


    @SuppressLint("SetTextI18n")
    override fun initView() {

        if (ProjectConfig.config.isShowAdIcon){
            mDataBinding.h.visibility = View.VISIBLE
            mDataBinding.g.visibility = View.VISIBLE
            mDataBinding.f.visibility = View.VISIBLE
        }else{
            mDataBinding.h.visibility = View.GONE
            mDataBinding.g.visibility = View.GONE
            mDataBinding.f.visibility = View.GONE
        }

        wallpaperType = intent.getIntExtra("type",2)

        @Suppress("DEPRECATION")
        val list = intent.getParcelableArrayListExtra<PreviewImageModel>("list")
        //广告标识
        isAd = intent.getBooleanExtra("isAd",false)

        // A null or empty list leaves the pager without an adapter, and the counter then reads
        // "1/0".
        if (list != null && list.size >0){

            val adapter = MyAdapter(list)
            mDataBinding.n.adapter = adapter
            // A limit equal to the page count keeps every page instantiated instead of recycling
            // distant ones.
            mDataBinding.n.offscreenPageLimit = list.size
        }

        if (wallpaperType == 2 || wallpaperType == 3){
            mDataBinding.m.visibility = View.VISIBLE
        }

        mDataBinding.k.setOnClickListener {
            onDesktopClick(it)
        }

        mDataBinding.m.setOnClickListener {
            onDesktopAndLockClick(it)
        }

        // mList is already filled here because the adapter was built above. For example, position
        // 2 with five images shows "3/5".
        mDataBinding.j.text = "${intent.getIntExtra("position",0) + 1}/${mList.size}" //显示总张数

        mDataBinding.n.setCurrentItem(intent.getIntExtra("position",0))

        val position = intent.getIntExtra("position",0)
        // Posts message 1 with the page index as arg1 to the base handler after 50 ms; the same
        // message is sent on every page selection below.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50L)

        mDataBinding.e.setOnClickListener {
            onBackClick(it)
        }

        mDataBinding.n.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mDataBinding.j.text = "${mDataBinding.n.currentItem + 1}/${mList.size}"
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50L)
            }
        })


        mDataBinding.d.setOnClickListener {
            onDownloadClick(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_view_preview
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        if (!isAd){
            isAd = true
            adStartInterstitial()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1102 gives feedback; a cancelled result is silent.
        if (1102 == requestCode) {
            if (resultCode== RESULT_OK){
                showToast("设置动态壁纸成功")
            }

        }
    }

    inner class MyAdapter(list:ArrayList<PreviewImageModel>) :
        PagerAdapter() {
        /**
         * Appends rather than replaces, so building a second adapter would duplicate entries and
         * inflate the count.
         */
        init {
            mList.addAll(list)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeViewAt(position)
        }

        override fun getCount(): Int {
            return mList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            @SuppressLint("InflateParams") val view: View = LayoutInflater.from(this@ImageViewPreviewActivity).inflate(R.layout.item_image_preview, null)
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            //设置拉伸，满屏显示
            val type = intent.getIntExtra("type",2)
            // Both dimensions match the parent; other types keep the layout's own size.
            if (type == 4 || type == 5){
                val layoutParams = imageView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }



            // Glide ties the load to the ImageView, so it is dropped when that view is detached.
            Glide.with(imageView)
                .load(mList[position].url)
                .into(imageView)

            container.addView(view)
            return view
        }


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Works because instantiateItem returns the inflated page view itself as the page key.
            return view == `object`
        }
    }

    private fun onDownloadClick(view:View){
        // On Android 11 and later without all-files access, this only opens the system settings
        // page; the user must tap again after granting access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }else{
                downloadImage()
            }
        }else{  //Andoid11以下就直接下载

            downloadImage()
        }
    }
    private fun downloadImage(){
        // Reset on each click so that this click can download once.
        isDownloading = false // 重置标志
        // Passed as both the direct action and the reward-video continuation; the flag keeps it to
        // one download even if both run.
        val onRewardAction = {
            if (!isDownloading) {
                isDownloading = true
                try {
                    val currentItem = mDataBinding.n.currentItem
                    mList[currentItem].let { previewModel ->
                        val fileUrl = previewModel.url
                        // Hashing the URL gives a fixed name, so the same image always maps to the
                        // same file.
                        val defFileName = WallpaperSetter.md5Hex(previewModel.url) + ".jpg"
                        // Builds the external storage root plus the Downloads directory plus a
                        // trailing separator, and the file name is appended to that.
                        val storagePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS+File.separator

                        //开始下载
                        DownLoadManager.downloadFile(requireActivity(), fileUrl, defFileName, storagePath, DownloadCallback(this))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("URL下载异常")
                }
            }
        }
        //激励视频或者 下载
        DialogHelper.showEquityDialog(this@ImageViewPreviewActivity,{
            startRewardVideoAD(onContinueClick = {
                onRewardAction.invoke()
            })
        } , onRewardAction)
    }

    private fun downloadAndSetWallpaper(setWallpaperType: WallpaperMode) {


        try {
            // Closed either in the setter callback or in the catch below.
            LoadingUtils.showLoadingDialog(this, "壁纸加载中...")
            WallpaperSetter.setDesktopImage(this, mList[mDataBinding.n.currentItem].url, setWallpaperType){

                LoadingUtils.closeDialog()
                // The callback returns an empty string on success; any other text is treated as a
                // failure.
                if (it.isEmpty()){
                    //成功
                    if (!isFinishing) {
                        resultDialog = RecordAndWallpaperDialogHelper.showWallpaperResultDialog(this,true)

                        dismissResultDialog()
                    }
                }else{
                    //失败
                    if (!isFinishing) {
                        resultDialog = RecordAndWallpaperDialogHelper.showWallpaperResultDialog(this,false)

                        dismissResultDialog()
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            showToast("URL下载异常")
            LoadingUtils.closeDialog()
        }
    }

    // 定义一个 Dialog 对象
    private var resultDialog: Dialog? = null
    private fun dismissResultDialog(){

        // Waits one second and then dismisses the dialog; the job is cancelled with the lifecycle
        // if the activity goes away first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            withContext(Dispatchers.IO){ resultDialog?.dismiss() }
        }

    }



    private fun onDesktopClick(view: View) {
        //设置桌面壁纸
        isRewarded = false // 重置标志
        // Either equity route may call this, but the flag lets the wallpaper be set only once per
        // click.
        val onRewardAction = {
            if (!isRewarded) {
                isRewarded = true
                downloadAndSetWallpaper(WallpaperMode.DesktopWallpaper)
            }
        }

        DialogHelper.showEquityDialog(this@ImageViewPreviewActivity,{
            startRewardVideoAD(onContinueClick = {
                onRewardAction.invoke()
            })
        } , onRewardAction)


    }

    private fun onDesktopAndLockClick(view: View) {
        //设置桌面壁纸、锁屏壁纸
        isRewarded = false // 重置标志
        // Same single-run guard as onDesktopClick, but it applies the image to both the desktop
        // and the lock screen.
        val onRewardAction = {
            if (!isRewarded) {
                isRewarded = true
                downloadAndSetWallpaper(WallpaperMode.DesktopAndLockWallpaper)
            }
        }

        DialogHelper.showEquityDialog(this@ImageViewPreviewActivity,{
            startRewardVideoAD(onContinueClick = {
                onRewardAction.invoke()
            })
        } , onRewardAction)

    }
    /**
     * Closes the activity.
     */
    private fun onBackClick(view: View) {
        //返回
        finish()
    }

}
