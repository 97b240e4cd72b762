package unnamed

/**
 * 手机号与短信验证码的格式校验
 */
object Validators {
    /** 11 位大陆手机号 */
    fun isPhone(s: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(s)

    /** 4 到 6 位数字验证码 */
    fun isCode(s: String): Boolean = Regex("^\\d{4,6}$").matches(s)
}
