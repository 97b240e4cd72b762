package unnamed

import android.Manifest
import android.os.Build
import android.provider.Settings

/**
 * <p>setting权限请求类</p>
 */
class WriteSettingsPermission(permissionBuilder: PermissionBuilder) : PermissionBase(permissionBuilder) {
    
    override fun request() {
        // Every branch ends in finish().
        if (pb.shouldRequestWriteSettings()) {
            // From M on, the result of canWrite is not added to granted or denied here. Both
            // branches just finish.
            if (pb.sdkVersion() >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(pb.getActivity())) {
                    //拥有系统权限了，直接结束请求
                    finish()
                } else {
                    //没有系统权限，同样结束请求
                    finish()
                }
            } else {
                //Android 6 以下，直接默认有系统权限
                pb.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
                // Below M the permission is treated as granted and is removed from denied before
                // finishing.
                pb.deniedPermissions.remove(Manifest.permission.WRITE_SETTINGS)
                finish()
            }
        } else {
            finish()//不在设置中请求，跳过
        }
    }

    override fun onDenied(permissions: List<String>) {
        // Denial hands control back to the builder to request write settings now.
        pb.requestWriteSettingsNow(this)
    }
}
