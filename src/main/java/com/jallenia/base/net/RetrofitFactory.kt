package com.jallenia.base.net

import com.jallenia.base.config.ProjectConfig
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. One OkHttp client is shared; its interceptor adds the common
 * parameters of [ProjectConfig.config] (requestCommonParams, then beforeRequest) to every request
 * and passes every reply body through beforeResponse (decryption) before Gson reads it.
 */
class RetrofitFactory private constructor() {

    companion object {
        /**
         * lazy is synchronized by default, so all threads get the same instance.
         */
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    /**
     * Shared by every service that create builds, so the timeouts and the interceptor apply to
     * every base URL.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain -> intercept(chain) })
        .build()

    /**
     * Builds a new Retrofit on each call. Retrofit throws unless baseUrl ends with "/".
     */
    fun <T> create(baseUrl: String, service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    private fun intercept(chain: Interceptor.Chain): Response {
        // Read on each request, so ProjectConfig.init must have run before the first request.
        val config = ProjectConfig.config
        val request = chain.request()
        // beforeRequest sees the common parameters together with the full URL, including the
        // caller's query.
        val params = config.beforeRequest(config.requestCommonParams(HashMap()), request.url.toString())
        // A form body gets the parameters as fields (the caller's own fields win); other requests
        // get them in the query string.
        val body = request.body
        val newRequest = if (body is FormBody) {
            val form = FormBody.Builder()
            val names = HashSet<String>()
            for (i in 0 until body.size) {
                // Copies the caller's fields already encoded, so they are not encoded a second
                // time.
                form.addEncoded(body.encodedName(i), body.encodedValue(i))
                // Decoded names are collected so they can be compared with the plain keys of
                // params.
                names.add(body.name(i))
            }
            params.filterKeys { it !in names }.forEach { (k, v) -> form.add(k, v.toString()) }
            request.newBuilder().method(request.method, form.build()).build()
        } else {
            val url = request.url.newBuilder()
            // A key already in the query keeps the caller's value, as with form fields.
            params.filterKeys { request.url.queryParameter(it) == null }
                .forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
            request.newBuilder().url(url.build()).build()
        }
        val response = chain.proceed(newRequest)
        val responseBody = response.body
        // Error replies and empty bodies reach the caller unchanged, without beforeResponse.
        if (!response.isSuccessful || responseBody == null) return response
        // OkHttp only passes IOExceptions from interceptors to the caller.
        val text = try {
            // string() consumes the body, so the reply must be rebuilt with a new body below.
            config.beforeResponse(responseBody.string())
        } catch (e: Exception) {
            throw IOException("响应解析失败", e)
        }
        // The original content type is kept for the Gson converter.
        return response.newBuilder().body(text.toResponseBody(responseBody.contentType())).build()
    }
}
