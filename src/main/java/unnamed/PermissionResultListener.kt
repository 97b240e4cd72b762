package unnamed

/**
 * The listener for the permission result list.
 */
interface PermissionResultListener {

    /**
     * 结果回调
     */
    fun onResult(result: List<ResultItem>)
}
