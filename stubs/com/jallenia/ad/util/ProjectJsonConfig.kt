// Stand-in for ProjectJsonConfig of the maker's ad library (com.jallenia.ad, unpublished), because that
// library can't be had here. Its values come from the settings file that ships with the app,
// assets/ad_config.json, read through the Application (AdInit.initAdForApplication calls init).
package com.jallenia.ad.util

import android.app.Application
import org.json.JSONObject

object ProjectJsonConfig {

    private lateinit var app: Application

    private val json: JSONObject by lazy {
        JSONObject(app.assets.open("ad_config.json").bufferedReader().use { it.readText() })
    }

    fun init(app: Application) {
        this.app = app
    }

    val appClient: String get() = json.getString("appClient")
    val projectId: String get() = json.getString("projectId")
    val serviceLink: String get() = json.getString("serviceLink")
    val policyLink: String get() = json.getString("policyLink")
    val memberLink: String get() = json.getString("memberLink")
    val aliMobileOneClickLoginKey: String get() = json.getString("aliMobileOneClickLoginKey")
}
