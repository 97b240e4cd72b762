package com.evnelia.dudu.util

import com.jallenia.base.util.ToastUtil

/**
 * 输入校验
 */
object TextUtils2 {
    /** 短信验证码：4 到 6 位数字 */
    fun isValidCode(code: String?): Boolean = code != null && Regex("\\d{4,6}").matches(code)

    /** 内容不能为空白；为空时以提示语 hint 提醒用户 */
    fun isValid(content: String?, hint: String): Boolean {
        if (content.isNullOrBlank()) {
            ToastUtil.showShort(hint)
            return false
        }
        return true
    }
}
