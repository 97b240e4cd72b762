package unnamed

import android.content.Context

/*
 * Stand-in for the Aliyun OSS client (OSSClient, OSSStsTokenCredentialProvider, PutObjectRequest/Result,
 * OSSCompletedCallback, ClientException, ServiceException), because the Aliyun OSS SDK and its cloud storage are not
 * available here: every upload reports failure with a ClientError saying the service is unavailable.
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

/** 替身：上传总是以"不可用"失败 */
class OssClientImpl(context: Context, endpoint: String, credentialProvider: CredentialProvider) : OssService {
    override fun putObjectAsync(request: UploadRequest, callback: UploadCallback<UploadRequest, UploadResult>) =
        UploadTask { callback.onUploadFailure(request, ClientError("OSS upload is unavailable"), null) }
}
