/*
 * Gives callers one suspend method per server endpoint; each sends a HashMap of parameters through
 * getApi() inside request and hands back a typed Result. The class keeps no state of its own, so
 * calls are independent and can run in any order from any coroutine. Five methods
 * (submitDeviceInfo, the three logins and doRegisterTourist) first write deviceId, model and
 * realChannel into the map. checkCount builds its own empty map. doRegisterTourist also clears a
 * stored key before reading the device id.
 */
package unnamed

import android.os.Build
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.config.AppInfo
import com.jallenia.base.net.Result
import com.jallenia.base.util.MMKVUtil
import com.evnelia.dudu.repository.bean.CallVideoCategoryList
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.CheckCountBean
import com.evnelia.dudu.repository.bean.ColorRingListBean
import com.evnelia.dudu.repository.bean.FavoriteRingResult
import com.evnelia.dudu.repository.bean.HomeRingsRankBean
import com.evnelia.dudu.repository.bean.HotWordResult
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.OssTokenBean
import com.evnelia.dudu.repository.bean.RecordResult
import com.evnelia.dudu.repository.bean.RegisterBean
import com.evnelia.dudu.repository.bean.RingGetRingInfoBean
import com.evnelia.dudu.repository.bean.RingRecommendBean
import com.evnelia.dudu.repository.bean.SearchRingResult
import com.evnelia.dudu.repository.bean.SearchVideoResult
import com.evnelia.dudu.repository.bean.ServiceRingBillBean
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import com.evnelia.dudu.repository.bean.SingerData
import com.evnelia.dudu.repository.bean.SongSheetRingListBean
import com.evnelia.dudu.repository.bean.ThemeBean
import com.evnelia.dudu.repository.bean.VideoData
import com.evnelia.dudu.repository.bean.VideoDetailBean
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.repository.bean.VipPayWechatBean
import com.evnelia.dudu.repository.bean.VipPayZfbBean
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel

/**
 * Each method wraps one getApi() call in request, which turns the call into a Result. Apart
 * from the device fields added by the login, register-tourist and submitDeviceInfo methods, the
 * caller's map is passed on as given.
 */
class NetRepository : BaseRepository {

    /**
     * The Result here holds a List directly rather than a wrapper bean, and the map reaches
     * getRingBillList with nothing added.
     */
    suspend fun getServiceRingBills(map: HashMap<String, Any>):Result<List<ServiceRingBillBean>>{
        return request {
            getApi().getRingBillList(map)
        }
    }

    //搜索热词
    suspend fun getRingHotWords(map: HashMap<String, Any>):Result<HotWordResult>{
        return request {
            getApi().getRingHotWords(map)
        }
    }
    //铃声搜索接口
    suspend fun getRingListV2(map: HashMap<String, Any>):Result<SearchRingResult>{
        return request {
            getApi().getRingListV2(map)
        }
    }


    /**
     * getRingsRank and getShowRingsListById both yield ShowRingsListBean but call different
     * endpoints, getRingsRank and getShowRingsList.
     */
    suspend fun getRingsRank(map: HashMap<String, Any>):Result<ShowRingsListBean>{
        return request {
            getApi().getRingsRank(map)
        }
    }

    /**
     * Nothing is added to map here, so any id or paging keys must already be in it.
     */
    suspend fun getShowRingsListById(map: HashMap<String, Any>):Result<ShowRingsListBean>{
        return request {
            getApi().getShowRingsList(map)
        }
    }

    //歌手列表
    suspend fun getSingerData(map: HashMap<String, Any>): Result<SingerData> =
        request { getApi().getSingerList(map) }

    //歌手单曲
    suspend fun getSearchRings(map: HashMap<String, Any>): Result<SearchRingResult> =
        request { getApi().getSingerSoneList(map) }

    //主题
    suspend fun getThemeList(map: HashMap<String, Any>): Result<List<ThemeBean>> =
        request { getApi().getThemeList(map) }

    //语种
    suspend fun getLanguageList(map: HashMap<String, Any>): Result<List<ThemeBean>> =
        request { getApi().getLanguageList(map) }

    //视频分类列表
    suspend fun getCallVideoCategory(map: HashMap<String, Any>): Result<CallVideoCategoryList> =
        request { getApi().getVideoCategory(map) }

    //视频详情
   suspend fun getVideoDetail(map: HashMap<String, Any>): Result<VideoDetailBean> =
        request { getApi().getVideoInfo(map) }

    //视频的列表
    suspend fun getVideoData(map: HashMap<String, Any>): Result<VideoData> =
        request { getApi().getVideoData(map) }

    /**
     * Favorites are read through getApi().myCollect, and its FavoriteRingResult is passed back
     * unchanged.
     */
    suspend fun getFavoriteRings(map: HashMap<String, Any>): Result<FavoriteRingResult> =
        request { getApi().myCollect(map) }

    suspend fun getSongSheetRings(map: HashMap<String, Any>): Result<SongSheetRingListBean> =
        request { getApi().getSongSheetRings(map) }

    suspend fun getRecords(map: HashMap<String, Any>): Result<RecordResult> =
        request { getApi().getRecords(map) }

    suspend fun searchRingsByKeyword(map: HashMap<String, Any>): Result<SearchRingResult> =
        request { getApi().searchRingsByKeyword(map) }

    suspend fun searchVideos(map: HashMap<String, Any>): Result<SearchVideoResult> =
        request { getApi().searchVideos(map) }

    /**
     * The Result type is Any, so callers can only check success or failure, not read a typed body.
     */
    suspend fun sendVerifyCode(map: HashMap<String, Any>): Result<Any> =
        request { getApi().sendVerifyCode(map) }

    /**
     * These puts change the caller's own HashMap and overwrite any deviceId, model or realChannel
     * it already had. A map reused for a later call still carries them.
     */
    suspend fun submitDeviceInfo(map: HashMap<String, Any>): Result<Any> {
        // The id is fetched from UserInfoManager on every call rather than kept in this class.
        map["deviceId"] = UserInfoManager.getDeviceId()
        map["model"] = Build.MODEL
        // AppInfo.channel is sent under the key realChannel.
        map["realChannel"] = AppInfo.channel
        return request { getApi().submitDeviceInfo(map) }
    }

    suspend fun getMemberInfo(map: HashMap<String, Any>): Result<MemberInfo> =
        request { getApi().getMemberInfo(map) }

    suspend fun getVipCombos(map: HashMap<String, Any>): Result<List<VipComboModel>> =
        request { getApi().getVipList(map) }

    suspend fun bindMobile(map: HashMap<String, Any>): Result<Any> =
        request { getApi().bindMobile(map) }

    suspend fun buyVipAli(map: HashMap<String, Any>): Result<VipPayZfbBean> =
        request { getApi().buyVipAli(map) }

    suspend fun buyVipWechat(map: HashMap<String, Any>): Result<VipPayWechatBean> =
        request { getApi().buyVipWechat(map) }

    /**
     * Takes no parameters, unlike every other method in the class.
     */
    suspend fun checkCount(): Result<CheckCountBean> =
        request {
            // A new empty map is built inside the request block on each call, so checkCount always
            // sends no parameters.
            val map = hashMapOf<String, Any>()
            getApi().checkCount(map)
        }

    suspend fun delRingSheet(map: HashMap<String, Any>): Result<Any> =
        request { getApi().delRingSheet(map) }

    suspend fun delRingSheetItem(map: HashMap<String, Any>): Result<Any> =
        request { getApi().delRingSheetItem(map) }

    /**
     * 个人中心信息
     */
    suspend fun getUserCenterInfo(map: HashMap<String, Any>): Result<CenterInfoBean> =
        request { getApi().doCenterCenterInfo(map) }

    suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): Result<RegisterBean> =
        request { getApi().doCenterCheckMobileStatus(map) }

    suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any>): Result<Any> =
        request { getApi().doCenterCheckMobileVerifyCode(map) }

    suspend fun doCenterUpdateInfo(map: HashMap<String, Any>): Result<Any> =
        request { getApi().doCenterUpdateInfo(map) }

    suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): Result<Any> =
        request { getApi().doCenterUpdatePassword(map) }

    suspend fun getOssToken(map: HashMap<String, Any>): Result<OssTokenBean> =
        request { getApi().doCommonGetPutObjectSts(map) }

    /**
     * The device fields are written before request runs, so they are in map when loginByCode sends
     * it. A caller map with a phone and a code goes out with five keys.
     */
    suspend fun loginByCode(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserInfoManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.channel
        return request { getApi().loginByCode(map) }
    }

    /**
     * This adds the same three device keys as loginByCode, so a caller map with an account and a
     * password is sent with five keys.
     */
    suspend fun loginByPassword(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserInfoManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.channel
        return request { getApi().loginByPassword(map) }
    }

    /**
     * This adds the same device keys as the other logins before getApi().loginByPhone is called.
     */
    suspend fun loginByPhone(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserInfoManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.channel
        return request { getApi().loginByPhone(map) }
    }

    /**
     * When no map is passed, the default is a new HashMap built for that call. That request then
     * carries exactly deviceId, model and realChannel.
     */
    suspend fun doRegisterTourist(
        map: HashMap<String, Any> = hashMapOf()
    ): Result<LoginInfoModel> {
        // MMKVUtil.delete runs before UserInfoManager.getDeviceId(), so the deviceId sent here is
        // read after the "DEVICES_ID_UUID" entry is removed. Moving the delete below that call
        // would change which value is sent.
        MMKVUtil.delete("DEVICES_ID_UUID")
        // This value is read after the delete above, on the same call.
        map["deviceId"] = UserInfoManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.channel
        return request { getApi().doRegisterTourist(map) }
    }

    suspend fun ringCollect(map: HashMap<String, Any>): Result<Any> =
        request { getApi().ringCollect(map) }

    /**
     * Both the ring id and any other lookup keys come from the caller, and the answer is a
     * RingGetRingInfoBean.
     */
    suspend fun getRingInfo(map: HashMap<String, Any>): Result<RingGetRingInfoBean> =
        request { getApi().getRingInfo(map) }

    suspend fun getRingRecommend(map: HashMap<String, Any>): Result<RingRecommendBean> =
        request { getApi().getRingRecommend(map) }

    /**
     * This returns the same VideoData type as getVideoData but goes through getApi().getVideoList.
     */
    suspend fun getVideoList(map: HashMap<String, Any>): Result<VideoData> =
        request { getApi().getVideoList(map) }

    suspend fun editRingSheet(map: HashMap<String, Any>): Result<Any> =
        request { getApi().editRingSheet(map) }

    /**
     * The list elements are ColorRingModel from the crbt viewmodel package, not a repository bean.
     */
    suspend fun getColorRings(map: HashMap<String, Any>): Result<List<ColorRingModel>> =
        request { getApi().getColorRingCustomCategory(map) }

    /**
     * This pairs with getColorRings: the category list comes from getColorRingCustomCategory and a
     * category's items come from getColorRingCustomList.
     */
    suspend fun getColorRingList(map: HashMap<String, Any>): Result<ColorRingListBean> =
        request { getApi().getColorRingCustomList(map) }

    /**
     * The ranking comes back as a plain List of HomeRingsRankBean, unlike getRingsRank, which
     * returns one ShowRingsListBean.
     */
    suspend fun getHomeRingsRank(map: HashMap<String, Any>): Result<List<HomeRingsRankBean>> =
        request { getApi().getHomeRingsRank(map) }

    /**
     * Sends the same getThemeList request as getThemeList.
     */
    suspend fun getRingThemes(map: HashMap<String, Any>): Result<List<ThemeBean>> =
        request { getApi().getThemeList(map) }

}
