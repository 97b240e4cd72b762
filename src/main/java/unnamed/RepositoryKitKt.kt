/*
 * Turns calls to the shared RingApi into Result values and adds default handling. request runs a
 * suspending call and maps it: a code-200 response with data becomes Success, any other code
 * becomes Failure, and a thrown exception becomes Error. The handle* and onFailureOrError
 * extensions then toast and log failures and errors.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.jallenia.base.net.Result
import com.jallenia.base.net.RetrofitFactory
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * One RingApi instance is created at file load and shared by every getApi caller. The system
 * property dudu.baseUrl, when set, points it at another server (the stand-in backend).
 */
@JvmField
val api: RingApi = RetrofitFactory.instance.create(System.getProperty("dudu.baseUrl") ?: "https://backend.example", RingApi::class.java)

/**
 * Registers a handler that maps each exception type to a toast message and then logs the
 * exception. It returns the receiver so calls can chain.
 */
fun <T> Result<T>.handleError(): Result<T> {
    onError { e ->
        when (e) {
            is HttpException -> {
                // Retrofit's HttpException is a RuntimeException, so this branch must stay ahead
                // of the RuntimeException one; message() is the HTTP status message.
                val msg = e.message()
                // Messages containing cancelled are only logged, never toasted.
                if (!msg.contains("cancelled")) {
                    ToastUtil.showShort(e.message().toString())
                }
            }

            is RuntimeException -> {
                // Shows a generic text when the exception has no message.
                ToastUtil.showShort(e.message ?: "网络出现点问题")
            }

            is ConnectException -> {
                ToastUtil.showShort("服务器请求超时")
            }

            is SocketTimeoutException -> {
                ToastUtil.showShort("服务器响应超时")
            }

            is SSLHandshakeException -> {
                ToastUtil.showShort("安全证书异常")
            }

            is UnknownHostException -> {
                ToastUtil.showShort("未知的主机或服务器")
            }

            else -> {
                ToastUtil.showShort("网络出现点问题")
            }
        }
        LogUtil.d("defaultError ： $e")
    }
    return this
}

/**
 * Logs every failure message, but toasts it only when isShowError is true and the message lacks
 * cancelled.
 */
fun <T> Result<T>.handleFailure(isShowError: Boolean = true): Result<T> {
    onFailure { code, msg ->
        LogUtil.d("defaultFailed ： $msg")
        if (isShowError && !msg.contains("cancelled")) {
            ToastUtil.showShort(msg.toString())
        }
    }
    return this
}

fun <T> Result<T>.handleResult(isShowError: Boolean = true): Result<T> {
    return handleFailure().handleError()
}

fun <T> Result<T>.onFailureOrError(
    isShowError: Boolean = true,
    block: () -> Unit = {}
): Result<T> {
    onFailure { code, msg ->
        handleFailure(isShowError).also {
            block()
        }
    }.onError {
        handleError().also {
            block()
        }
    }
    return this
}

/**
 * Every call returns the same instance.
 */
fun getApi(): RingApi {
    return api
}

// Runs the call on a background dispatcher and maps the response to Success, Failure or Error;
// a cancellation of the caller's scope is rethrown, not turned into an Error
suspend fun <T> request(block: suspend () -> BaseResponse<T>): Result<T> {
    // runCatching also catches the scope's cancellation, which is why it is rethrown below.
    return kotlin.runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.run {
        if (isSuccess) {
            getOrThrow().let {
                // With code 200 and null data, the result is Failure(-10001, …); with code 404 and
                // msg m, it is Failure(404, m).
                if (200 == it.code) {
                    it.data?.run {
                        Result.Success(this)
                    } ?: Result.Failure(-10001, "返回数据错误")
                } else {
                    Result.Failure(it.code, it.msg)
                }
            }
        } else {
            exceptionOrNull()?.let {
                if (it is CancellationException) throw it
                Result.Error(it)
            } ?: Result.Error(RuntimeException())
        }
    }
}

/**
 * Passes a suspending block to onSuccess and returns that call's result.
 */
suspend fun <T> Result<T>.success(block: suspend (T) -> Unit): Result<T> {
    return onSuccess {
        block(it)
    }
}
