package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/*
 * Stand-in for the Aliyun OSS client (OSSClient, OSSStsTokenCredentialProvider, PutObjectRequest/Result,
 * OSSCompletedCallback, ClientException, ServiceException), because the Aliyun OSS SDK and its cloud storage are not
 * available here: an upload puts the file to `<endpoint>/<object key>` over HTTP and reports success on a 2xx reply.
 */

/** STS 临时凭证 */
class CredentialProvider(val accessKeyId: String, val accessKeySecret: String, val securityToken: String)

/** 上传请求：bucket、对象名、本地文件 */
class UploadRequest(val bucketName: String, val objectKey: String, val uploadFilePath: String)

class UploadResult

class ClientError(message: String) : Exception(message)

class ServiceError(
    val errorCode: String, val requestId: String, val hostId: String, val rawMessage: String,
) : Exception(rawMessage)

interface UploadCallback<Req, Res> {
    fun onUploadSuccess(request: Req?, result: Res?)
    fun onUploadFailure(request: Req?, clientError: ClientError?, serviceException: ServiceError?)
}

/** 已排队的上传，execute() 执行 */
class UploadTask(private val run: () -> Unit) {
    fun execute() = run()
}

interface OssService {
    fun putObjectAsync(request: UploadRequest, callback: UploadCallback<UploadRequest, UploadResult>): UploadTask
}

/** 替身：把文件 PUT 到 endpoint/对象名，2xx 为成功 */
class OssClientImpl(context: Context, private val endpoint: String, private val credentialProvider: CredentialProvider) :
    OssService {
    override fun putObjectAsync(request: UploadRequest, callback: UploadCallback<UploadRequest, UploadResult>) =
        UploadTask {
            val body = File(request.uploadFilePath).asRequestBody("application/octet-stream".toMediaType())
            val put = Request.Builder().url("$endpoint/${request.objectKey}")
                .header("x-oss-security-token", credentialProvider.securityToken).put(body).build()
            OkHttpClient().newCall(put).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) =
                    callback.onUploadFailure(request, ClientError(e.message ?: "upload failed"), null)

                override fun onResponse(call: Call, response: Response) = response.use {
                    if (it.isSuccessful) callback.onUploadSuccess(request, UploadResult())
                    else callback.onUploadFailure(request, null, ServiceError("${it.code}", "", "", it.message))
                }
            })
        }
}
