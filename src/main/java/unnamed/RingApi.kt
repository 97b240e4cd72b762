/*
 * Declares the backend calls as Retrofit suspend functions. Each call posts the caller's map as
 * form fields, and Gson reads the reply into a BaseResponse of the given payload type. The paths
 * are relative, so they are appended to the base URL given to RetrofitFactory.create, which
 * Retrofit requires to end in "/". The service's interceptor decrypts each reply before Gson
 * parses it.
 */
package unnamed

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
import com.evnelia.dudu.repository.bean.WallpaperRecordList
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.jallenia.base.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend: one form-encoded POST per operation, the path named after the method. The common
 * parameters (token, version, channel, …) are added by RetrofitFactory.
 */
interface RingApi {

    // 铃声
    @FormUrlEncoded @POST("api/getHomeRingsRank")
    suspend fun getHomeRingsRank(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<HomeRingsRankBean>>

    /**
     * Every map value is sent as its toString(). A null value makes Retrofit throw
     * IllegalArgumentException before any request goes out.
     */
    @FormUrlEncoded @POST("api/getRingsRank")
    suspend fun getRingsRank(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ShowRingsListBean>

    @FormUrlEncoded @POST("api/getShowRingsList")
    suspend fun getShowRingsList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ShowRingsListBean>

    /**
     * An empty map still yields a form body, so the interceptor puts the common parameters into
     * the form rather than the query string.
     */
    @FormUrlEncoded @POST("api/getRingRecommend")
    suspend fun getRingRecommend(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RingRecommendBean>

    /**
     * A non-2xx reply makes the call throw HttpException, because the interceptor hands failed
     * replies on unchanged. Network and decryption failures throw IOException.
     */
    @FormUrlEncoded @POST("api/getRingInfo")
    suspend fun getRingInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RingGetRingInfoBean>

    /**
     * A 2xx reply whose code is not 200 returns normally, so code must be checked before data is
     * used.
     */
    @FormUrlEncoded @POST("api/getSingerList")
    suspend fun getSingerList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SingerData>

    /**
     * getSingerSoneList, getRingListV2 and searchRingsByKeyword share SearchRingResult, so one
     * payload class reads all three replies.
     */
    @FormUrlEncoded @POST("api/getSingerSoneList")
    suspend fun getSingerSoneList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SearchRingResult>

    /**
     * A field with the same name as a common parameter keeps the caller's value, because the
     * interceptor adds only the names the form lacks.
     */
    @FormUrlEncoded @POST("api/getRingListV2")
    suspend fun getRingListV2(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SearchRingResult>

    /**
     * getThemeList and getLanguageList both give List<ThemeBean>. Their data may be null when the
     * server sends none, not only empty.
     */
    @FormUrlEncoded @POST("api/getThemeList")
    suspend fun getThemeList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<ThemeBean>>

    @FormUrlEncoded @POST("api/getLanguageList")
    suspend fun getLanguageList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<ThemeBean>>

    @FormUrlEncoded @POST("api/getRingHotWords")
    suspend fun getRingHotWords(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<HotWordResult>

    /**
     * Retrofit URL-encodes field values, and the interceptor copies the caller's fields in their
     * encoded form, so keywords with any characters arrive intact.
     */
    @FormUrlEncoded @POST("api/searchRingsByKeyword")
    suspend fun searchRingsByKeyword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SearchRingResult>

    /**
     * Video search has its own payload, SearchVideoResult, unlike the ring searches above.
     */
    @FormUrlEncoded @POST("api/searchVideos")
    suspend fun searchVideos(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SearchVideoResult>

    // 彩铃与视频
    @FormUrlEncoded @POST("api/getColorRingCustomCategory")
    suspend fun getColorRingCustomCategory(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<ColorRingModel>>

    /**
     * The category call returns a bare list of ColorRingModel, a class from the ui.crbt.viewmodel
     * package, while this list call wraps its rows in ColorRingListBean.
     */
    @FormUrlEncoded @POST("api/getColorRingCustomList")
    suspend fun getColorRingCustomList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded @POST("api/getVideoCategory")
    suspend fun getVideoCategory(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<CallVideoCategoryList>

    /**
     * getVideoData and getVideoList post to different paths, but both read into VideoData.
     */
    @FormUrlEncoded @POST("api/getVideoData")
    suspend fun getVideoData(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VideoData>

    // 铃声相关视频
    @FormUrlEncoded @POST("api/getVideoList")
    suspend fun getVideoList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VideoData>

    @FormUrlEncoded @POST("api/getVideoInfo")
    suspend fun getVideoInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VideoDetailBean>

    // 收藏与铃单
    @FormUrlEncoded @POST("api/ringCollect")
    suspend fun ringCollect(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * myCollect reads FavoriteRingResult, while ringCollect above returns an untyped payload.
     */
    @FormUrlEncoded @POST("api/myCollect")
    suspend fun myCollect(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<FavoriteRingResult>

    @FormUrlEncoded @POST("api/getRingBillList")
    suspend fun getRingBillList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<ServiceRingBillBean>>

    /**
     * A BaseResponse<Any> payload has no typed fields: Gson reads it into maps, lists, strings,
     * Double or Boolean, so any number in it comes back as a Double.
     */
    @FormUrlEncoded @POST("api/createRingBill")
    suspend fun createRingBill(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @FormUrlEncoded @POST("api/addRingToRingBill")
    suspend fun addRingToRingBill(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @FormUrlEncoded @POST("api/editRingSheet")
    suspend fun editRingSheet(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @FormUrlEncoded @POST("api/delRingSheet")
    suspend fun delRingSheet(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @FormUrlEncoded @POST("api/getSongSheetRings")
    suspend fun getSongSheetRings(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SongSheetRingListBean>

    @FormUrlEncoded @POST("api/delRingSheetItem")
    suspend fun delRingSheetItem(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    // 账号
    @FormUrlEncoded @POST("api/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginInfoModel>

    /**
     * Like the other write calls, this returns an untyped payload, so only code and msg have fixed
     * types.
     */
    @FormUrlEncoded @POST("api/sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    // 验证码登录
    @FormUrlEncoded @POST("api/loginByPassword")
    suspend fun loginByPassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginInfoModel>

    // 微信登录
    @FormUrlEncoded @POST("api/loginByPhone")
    suspend fun loginByPhone(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginInfoModel>

    // 一键登录
    @FormUrlEncoded @POST("api/loginByCode")
    suspend fun loginByCode(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginInfoModel>

    /**
     * doCenterCheckMobileStatus reads a RegisterBean, while the verify-code check after it returns
     * an untyped payload.
     */
    @FormUrlEncoded @POST("api/doCenterCheckMobileStatus")
    suspend fun doCenterCheckMobileStatus(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RegisterBean>

    @FormUrlEncoded @POST("api/doCenterCheckMobileVerifyCode")
    suspend fun doCenterCheckMobileVerifyCode(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @FormUrlEncoded @POST("api/bindMobile")
    suspend fun bindMobile(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * The center info call reads CenterInfoBean, and the update calls after it return untyped
     * payloads.
     */
    @FormUrlEncoded @POST("api/doCenterCenterInfo")
    suspend fun doCenterCenterInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<CenterInfoBean>

    @FormUrlEncoded @POST("api/doCenterUpdateInfo")
    suspend fun doCenterUpdateInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * Passwords and other fields go out in the POST body, not the query string, because the
     * interceptor keeps form requests as forms.
     */
    @FormUrlEncoded @POST("api/doCenterUpdatePassword")
    suspend fun doCenterUpdatePassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    // 注销账号
    @FormUrlEncoded @POST("api/submitDeviceInfo")
    suspend fun submitDeviceInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    // 会员
    @FormUrlEncoded @POST("api/getMemberInfo")
    suspend fun getMemberInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<MemberInfo>

    @FormUrlEncoded @POST("api/getVipList")
    suspend fun getVipList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<VipComboModel>>

    /**
     * The two payment calls read different payload classes: VipPayWechatBean here and
     * VipPayZfbBean for buyVipAli.
     */
    @FormUrlEncoded @POST("api/buyVipWechat")
    suspend fun buyVipWechat(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VipPayWechatBean>

    @FormUrlEncoded @POST("api/buyVipAli")
    suspend fun buyVipAli(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VipPayZfbBean>

    // 录音上传
    @FormUrlEncoded @POST("api/checkCount")
    suspend fun checkCount(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<CheckCountBean>

    @FormUrlEncoded @POST("api/doCommonGetPutObjectSts")
    suspend fun doCommonGetPutObjectSts(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<OssTokenBean>

    // 新增一条录音
    @FormUrlEncoded @POST("api/getRecords")
    suspend fun getRecords(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RecordResult>

    // 壁纸
    @FormUrlEncoded @POST("wallpaper/getWallpaperTabs")
    suspend fun getWallpaperTabs(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WallpaperTabList>

    /**
     * This uses the same path as getWallpaperGroupList below. Retrofit binds both methods, and
     * which payload class is used, WallpaperListModel or GroupListModel, depends only on the
     * method called, so the fields sent must ask for the matching shape.
     */
    @FormUrlEncoded @POST("wallpaper/getWallpaperList")
    suspend fun getWallpaperList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WallpaperListModel>

    // 同一接口，按合集读取（listType 3）
    @FormUrlEncoded @POST("wallpaper/getWallpaperList")
    suspend fun getWallpaperGroupList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GroupListModel>

    /**
     * Relative to the base URL, "wallpaper/getVideoList" is a different endpoint from
     * "api/getVideoList", and it reads into VideoListModel instead of VideoData.
     */
    @FormUrlEncoded @POST("wallpaper/getVideoList")
    suspend fun getWallpaperVideoList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<VideoListModel>

    /**
     * getHotRecommendList and getTrendsList share WallpaperRecordList as their payload.
     */
    @FormUrlEncoded @POST("wallpaper/getHotRecommendList")
    suspend fun getHotRecommendList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WallpaperRecordList>

    @FormUrlEncoded @POST("wallpaper/getTrendsList")
    suspend fun getTrendsList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WallpaperRecordList>
}
