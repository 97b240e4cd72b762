package unnamed

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build

internal class BackgroundLocationRequest(
    permissionBuilder: PermissionBuilder
) : PermissionBase(permissionBuilder) {
    override fun request() {
        if (permissionBuilder.needsRequest()) {
            // Before Android Q, background location is not a runtime permission, so it moves from
            // the normal list to the special list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissionBuilder.normalPermissions.remove(
                    ACCESS_BACKGROUND_LOCATION
                )
                permissionBuilder.specialPermissions.add(ACCESS_BACKGROUND_LOCATION)
            }
            if (PermissionUtils.isGranted(
                    permissionBuilder.activity,
                    ACCESS_BACKGROUND_LOCATION
                )
            ) {
                finish()
                return
            }
            val fineLocationGranted = PermissionUtils.isGranted(
                permissionBuilder.activity,
                ACCESS_FINE_LOCATION
            )
            val coarseLocationGranted = PermissionUtils.isGranted(
                permissionBuilder.activity, ACCESS_COARSE_LOCATION
            )
            // Background access is requested only when fine or coarse location is already granted.
            // With neither, this step just finishes.
            if (fineLocationGranted || coarseLocationGranted) {
                requestPermissions(emptyList())
                return
            }
        }
        finish()
    }

    /**
     * The given list is ignored; the builder runs the request for this step.
     */
    override fun requestPermissions(permissions: List<String>) {
        permissionBuilder.startRequest(this)
    }

    companion object {
        const val ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"
    }
}
