/*
 * Shows a swipeable pager of videos built from three parallel URL, image and id arrays passed in
 * the launch intent, and acts on whichever page is current. Download and set-wallpaper clicks both
 * go through the equity dialog, which either plays a reward ad or runs the action directly.
 * Download saves the video to the public Downloads folder and then opens it. Set-wallpaper picks a
 * sound option in a dialog, asks for storage permission, uses the cached copy or downloads one,
 * then has the view model save the settings before opening the system live-wallpaper picker.
 */
package com.evnelia.dudu.ui.newwallpaper.avtivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.ad.util.clickDelay
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityVideoBrowseBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.service.VideoWallpaperService
import com.evnelia.dudu.ui.newwallpaper.adapter.FragmentAdapter
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import com.evnelia.dudu.ui.newwallpaper.fragment.VideoBrowseFragment
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoader
import unnamed.DialogHelper
import unnamed.FileOpenUtil
import unnamed.PermissionManager
import unnamed.StorageHelper
import unnamed.WallpaperSetter
import unnamed.PreloadManager
import unnamed.WallpaperSettingsEvent
import java.io.File
import java.util.UUID

class VideoBrowseActivity : AdBaseActivity<SetVideoRingViewModel, ActivityVideoBrowseBinding>() {

     /**跳转页面 */
    companion object {
        /**
         * The three arrays must be parallel, since every button reads all of them at the same
         * pager position; index picks the first page shown, and the activity is started for a
         * result with request code 999.
         */
        fun launch(activity: AppCompatActivity, urlList: Array<String?>, urlImageList: Array<String?>, urlIdList: Array<out String>, index: Int){
            val intent = Intent(activity, VideoBrowseActivity::class.java)
            intent.putExtra("GOTO_VIDEO_INDEX_KEY",index)
            intent.putExtra("GOTO_VIDEO_LIST_KEY",urlList)
            intent.putExtra("GOTO_VIDEO_IMG_LIST_KEY",urlImageList)
            intent.putExtra("GOTO_VIDEO_ID_LIST_KEY",urlIdList)
            activity.startActivityForResult(intent, 999)
        }
    }

    /**
     * Indexed by mDataBinding.viewPager.currentItem, so each array needs at least as many entries
     * as there are pages or the lookups throw and land in the catch blocks.
     */
    private var urlList:Array<String>?=null
    private var urlImageList:Array<String>?=null
    private var urlIdList:Array<String>?=null
    /**
     * Stays 0 when the intent carries no index extra.
     */
    private var  initialIndex= 0
    private var  fragmentAdapter: FragmentAdapter?=null
    private var wallpaperDialog : VideoWallpaperDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_video_browse
    }

    override fun initView() {
        mDataBinding.adIconLayout.visibility = View.VISIBLE
        // getStringArrayExtra returns null for a missing key, which leaves these fields null.
        urlImageList=intent.getStringArrayExtra("GOTO_VIDEO_IMG_LIST_KEY")
        urlList=intent.getStringArrayExtra("GOTO_VIDEO_LIST_KEY")
        urlIdList=intent.getStringArrayExtra("GOTO_VIDEO_ID_LIST_KEY")
        initialIndex=intent.getIntExtra("GOTO_VIDEO_INDEX_KEY",0)

        fragmentAdapter= FragmentAdapter(this)
        // With no URL list the adapter stays empty and the offscreen limit is left at the pager
        // default.
        if (urlList != null) {
            // One fragment per URL, with item id index*10, so page 3 gets id 30.
            urlList?.forEachIndexed { index,s->
                fragmentAdapter?.addFragment(VideoBrowseFragment.newInstance(s),index, index.toLong() *10)
            }
            // Keeps at most two pages alive on each side, e.g. 5 URLs give a limit of 2 and 2 URLs
            // give 2 (the item count).
            if(urlList!!.size>2){
                mDataBinding.viewPager.offscreenPageLimit=2
            }else{
                mDataBinding.viewPager.offscreenPageLimit= fragmentAdapter!!.itemCount
            }
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(object  : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection posts message what=1 with arg1=position after 500 ms, so fast
                // swiping queues one message per page passed.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 500)
            }
        })
        // The callback is registered before the adapter is set and the jump to initialIndex, so
        // that jump is reported to it as well.
        mDataBinding.viewPager.setAdapter(fragmentAdapter)
        // ViewPager2 clamps an out-of-range index to the last page.
        mDataBinding.viewPager.setCurrentItem(initialIndex)

        mDataBinding.ivBack.setOnClickListener { onBackClick(it) }
         // This overrides the unconditional VISIBLE set at the top of initView.
         if( ProjectConfig.config.isShowAdIcon){
             mDataBinding.adIconLayout.visibility = View.VISIBLE
             mDataBinding.adIcon.visibility = View.VISIBLE
         }else{
             mDataBinding.adIconLayout.visibility = View.GONE
             mDataBinding.adIcon.visibility = View.GONE
         }
        mDataBinding.butVideoBrowseDownload.setOnClickListener { onDownloadClick(it) }
        mDataBinding.butVideoBrowseCollect.clickDelay {
            // A zero requestStatus ends the click with an error toast before any lookup.
            if(requestStatus == 0) {
                showToast("请求服务异常!")
                return@clickDelay
            }
            try {
                // A null id array or an index past its end is caught below and shown as a toast.
                val currentItem = mDataBinding.viewPager.currentItem
                val urlId = urlIdList!![currentItem]
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("收藏异常！")
            }
        }

        mDataBinding.butVideoBrowseWallpaper.setOnClickListener { onSetWallpaperClick(it) }
    }

    override fun initDataObserver() {

    }

    /**
     * 检查文件权限后下载当前视频
     */
    private fun onDownloadClick(v : View) {
        // On Android 11 and later without all-files access the click only opens the settings
        // screen; the user must click again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivity(intent)
            } else {
                downloadCurrentVideo()
            }
        } else {
            downloadCurrentVideo()
        }
    }
    private fun downloadCurrentVideo() {
        // Reset on every click so that call runs at most once per click, even if both
        // equity-dialog actions invoke it.
        isDownloading = false
        val call = {
            if (!isDownloading){
                isDownloading = true
                try {
                    val currentItem = mDataBinding.viewPager.currentItem
                    val dataSource = urlList!![currentItem]
                    val url= urlImageList!![currentItem]
                    val urlId=urlIdList!![currentItem]
                    // The name is the MD5 hex of the video URL, so downloading the same video
                    // again targets the same file name.
                    val fileName = WallpaperSetter.md5Hex(dataSource)+".mp4"
                    // Files go to the public Downloads folder on external storage, matching the
                    // success toast.
                    val saveRoot = Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS+ File.separator
                    DownLoadManager.download(requireActivity(),
                        dataSource, fileName, saveRoot, object : DownLoadManager.DownloadListener{
                            override fun onSuccess(filePath: String, fileUrl: String) {
                                LogUtil.d("dev:success:文件Path:"+filePath)
                                LogUtil.d("dev:success:文件Url:"+fileUrl)
                                // The toast is posted to the main thread through lifecycleScope.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    showToast("下载成功 SDcard/Download目录")
                                }
                                try {
                                    // The listener reports the saved file's full path.
                                    val file = File(filePath)
                                    if (file.exists()) {
                                        // Opens the saved file only if it exists at the reported
                                        // path; any error here is swallowed.
                                        FileOpenUtil.open(this@VideoBrowseActivity,file.absolutePath)
                                    }
                                }catch (ex : Exception){

                                }
                            }

                            // Completion is handled exactly like success, so a toast and an open
                            // attempt happen for either callback.
                            override fun onComplete(filePath: String, fileUrl: String) {
                                onSuccess(filePath,fileUrl)
                            }
                            override fun cancel() {
                            }

                            override fun onFail(filePath: String, fileUrl: String) {
                                LogUtil.d("dev:fail:"+filePath)
                                // A failure only logs and closes the loading dialog; no toast is
                                // shown.
                                LoadingUtils.closeDialog()
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("URL下载异常")
                }
            }
        }
        // 下载功能二次广告
        DialogHelper.showEquityDialog(this, {
            // The first action plays a reward ad and hands call over as callNotCondition; the
            // second argument runs call directly.
            startRewardVideoAD(callNotCondition = call)
        }, call)

    }

    private  var isDownloading = false

    private fun onSetWallpaperClick(v: View) {
        // Same once-per-click guard as the download flow.
        isDialogShowing = false
        val call = {
            if(!isDialogShowing){
            isDialogShowing = true
        // The dialog is created once and reused; its callback is replaced on each click so it
        // reads the page current at that time.
        if (wallpaperDialog == null) {wallpaperDialog = VideoWallpaperDialog(this)}
        wallpaperDialog?.setCallback{
            try {
                val currentItem = mDataBinding.viewPager.currentItem
                val url = urlList!![currentItem]

                LogUtil.d("qwer", "url:" + url)
                // A random UUID serves as the bean id; applyVideoWallpaper only reads the bean's
                // videoUrl.
                val bean = VideoBean(UUID.randomUUID().toString(), "", "", url, "", "", "")
                // The dialog's Boolean is passed through as soundOn.
                applyVideoWallpaper(bean,it)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("URL下载异常")
            }
        }
        wallpaperDialog?.show(supportFragmentManager, "voice")
        }
        }
        DialogHelper.showEquityDialog(this, {
            startRewardVideoAD(callNotCondition = call)
        }, call)

    }




    private var isDialogShowing =false

    /**
     * 设置视频动态壁纸 先申请权限然后下载
     */
    private fun applyVideoWallpaper(bean: VideoBean,soundOn : Boolean) {

        // The callback gets the all-granted flag first; the denied list is unused here.
        PermissionManager.requestActivityStoragePermission(this) { all, _, deniedList ->
            if (all) {
                LoadingUtils.showLoadingDialog(requireActivity())
                val proxy = PreloadManager.getInstance(Utils.getApp())
                // A video already held by the preload cache is used in place, skipping the
                // download.
                if (proxy.isCached(bean.videoUrl)){
                    val videoCachePath = proxy.getCachePath(bean.videoUrl)
                    setLiveWallpaper(videoCachePath,soundOn)
                }
                else{
                    val file = StorageHelper.cacheDir
                    val liveWallpaperFile = File(file.absolutePath, "live_wallpaper")
                    if (liveWallpaperFile.exists()) {
                        // Every wallpaper download uses the fixed name live_wallpaper in the cache
                        // dir, so the previous file is deleted first and each apply replaces the
                        // last video.
                        liveWallpaperFile.delete()
                    }
                    val filePath = file.absolutePath
                    DownLoadManager.download(this@VideoBrowseActivity,
                        bean.videoUrl,
                        "live_wallpaper",
                        filePath,
                        object : DownLoadManager.DownloadListener{
                            override fun onSuccess(path: String, url: String) {
                                LoadingUtils.closeDialog()
                                // Success and completion both apply the wallpaper, and each closes
                                // the loading dialog first.
                                setLiveWallpaper(path,soundOn)
                            }

                            override fun onComplete(path: String, url: String) {
                                LoadingUtils.closeDialog()
                                setLiveWallpaper(path,soundOn)
                            }

                            override fun cancel() {
                                LoadingUtils.closeDialog()
                            }

                            override fun onFail(path: String, url: String) {
                                LoadingUtils.closeDialog()
                            }
                        })
                }

            }
            /**
             *  如果不是所有权限都允许，查看是否禁止获取过权限
             *  不在询问请提示用户
             */
            if (!all && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Shown only when permission was refused and no rationale may be shown, e.g. after
                // the user chose not to be asked again.
                ToastUtil.showLong("未开启该应用存储权限，无法设置壁纸")
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun setLiveWallpaper(path : String,soundOn: Boolean) {
        // Settings are saved before the picker opens, so the wallpaper service can find the video
        // path and the soundOn flag when it starts.
        mViewModel.saveWallpaperSettings(path, soundOn) {
            // The loading dialog closes whether or not saving worked.
            saved -> LoadingUtils.closeDialog()
            // A failed copy leaves no video for the wallpaper service, so the picker stays shut.
            if (!saved) return@saveWallpaperSettings
            //清除掉静态壁纸
            runCatching {  WallpaperManager.getInstance(Utils.getApp()).clear() }
            //设置动态壁纸
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireContext(), VideoWallpaperService::class.java)
            )
            // The system picker opens with this app's VideoWallpaperService preselected, via
            // startActivity without a request code.
            requireContext().startActivity(intent)
        }
    }

    private var requestStatus =0

    private var resumed = false
    /**
     * resumed turns true on the first onResume and is never reset.
     */
    override fun onResume() {
        super.onResume()
        if(!resumed){
            resumed= true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1102 -> {
                // Only request code 1102 with RESULT_OK shows the success toast; all other results
                // are ignored.
                if (Activity.RESULT_OK == resultCode) {
                    showToast("设置动态壁纸成功")
                }
            }
        }
    }

    /**
     * Returning true registers the activity for EventBus so onWallpaperSettingsEvent is delivered.
     */
    override fun regEvent(): Boolean = true
    /**显示加载框，1秒后关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallpaperSettingsEvent(event: WallpaperSettingsEvent) {
        LoadingUtils.showLoadingDialog(this)
        // The one-second wait runs on the IO dispatcher, and the close is switched back to the
        // main thread.
        lifecycleScope.launch (Dispatchers.IO){
            delay(1000)
            withContext(Dispatchers.Main){
                LoadingUtils.closeDialog()
            }
        }
    }

    private fun onBackClick(v: View){
        // Back arrow clicks take the same path as the system back button.
        onBackPressed()
    }
}
