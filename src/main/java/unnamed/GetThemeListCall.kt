/*
 * Passes the params map unchanged to api.getThemeList and returns a response holding a List of
 * ThemeBean.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.ThemeBean
import java.util.HashMap

/**
 * 获取主题信息
 */
suspend fun GetThemeListCall(params: HashMap<String, Any>):  BaseResponse<List<ThemeBean>> {
    return api.getThemeList(params)
}
