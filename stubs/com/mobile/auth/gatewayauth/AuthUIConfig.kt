// Stand-in for AuthUIConfig of the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth),
// because it is not served here: the auth page is never shown, so its look is accepted and not used.
package com.mobile.auth.gatewayauth

class AuthUIConfig private constructor() {

    /**
     * Every setter here drops its argument and create returns a config holding none of them,
     * unlike the Aliyun SDK, whose builder keeps each value to style the auth page.
     */
    class Builder {
        fun setAppPrivacyOne(name: String, url: String) = this
        fun setAppPrivacyTwo(name: String, url: String) = this
        fun setUncheckedImgPath(path: String) = this
        fun setCheckedImgPath(path: String) = this
        fun setPrivacyOffsetY(y: Int) = this
        fun setNavHidden(hidden: Boolean) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setLogoImgPath(path: String) = this
        fun setLogoWidth(width: Int) = this
        fun setLogoHeight(height: Int) = this
        fun setSloganHidden(hidden: Boolean) = this
        fun setSwitchAccHidden(hidden: Boolean) = this
        fun setSwitchOffsetY(y: Int) = this
        fun setPrivacyState(checked: Boolean) = this
        fun setCheckboxHidden(hidden: Boolean) = this
        fun setCheckBoxHeight(height: Int) = this
        fun setCheckBoxWidth(width: Int) = this
        fun setLogBtnWidth(width: Int) = this
        fun setLogBtnHeight(height: Int) = this
        fun setLogBtnOffsetY(y: Int) = this
        fun setLogBtnBackgroundPath(path: String) = this
        fun setLightColor(light: Boolean) = this
        fun setLogBtnText(text: String) = this
        fun setStatusBarColor(color: Int) = this
        fun setStatusBarUIFlag(flag: Int) = this
        fun setWebNavTextSize(size: Int) = this
        fun setNumberSize(size: Int) = this
        fun setNumberColor(color: Int) = this
        fun setNumFieldOffsetY(y: Int) = this
        fun setVendorPrivacyPrefix(prefix: String) = this
        fun setVendorPrivacySuffix(suffix: String) = this
        fun setPageBackgroundPath(path: String) = this
        fun create() = AuthUIConfig()
    }
}
