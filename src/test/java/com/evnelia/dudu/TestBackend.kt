package com.evnelia.dudu

import backend.BackendServer

/**
 * The stand-in backend on 127.0.0.1, one for the JVM: the app reads the URLs once, so every test
 * touches [url] before the app makes its first request.
 */
object TestBackend {
    val url: String by lazy {
        // The URL properties are set inside the lazy block, so they exist from the first read of
        // url onwards.
        BackendServer.start(0).also {
            System.setProperty("dudu.baseUrl", it)
            System.setProperty("dudu.worldTimeUrl", "$it/api/ip")
            System.setProperty("dudu.timeServiceUrl", "$it/app/getCurrentTime")
        }
    }
}
