package com.jallenia.base.util

import android.app.Application

/** Holds the Application for code that has no context at hand. */
object Utils {

    /**
     * The renamed getter leaves room for the explicit getApp below. Reading it before init throws.
     */
    @get:JvmName("app")
    lateinit var app: Application
        private set

    fun getApp(): Application = app

    fun init(app: Application) {
        this.app = app
    }
}
