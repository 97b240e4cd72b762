package unnamed

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Handler

object TorchController {
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null
    private var isTorchOn = false
    private var torchCount: Int = 0
    private val handler: Handler = Handler()

    // Toggles the torch six times, 500 ms apart, then switches it off.
    private var torchRunnable = object : Runnable {
        override fun run() {
            // With no camera id nothing is rescheduled, so the sequence stops.
            cameraId?.let {
                // Six toggles from off end off; the else branch still forces off and stops
                // rescheduling. A camera in use throws, which also stops the sequence.
                try {
                    if (torchCount < 6) {
                        cameraManager?.setTorchMode(it, !isTorchOn)
                        isTorchOn = !isTorchOn
                        handler.postDelayed(this, 500)
                        torchCount++
                    } else {
                        isTorchOn = false
                        cameraManager?.setTorchMode(it, false)
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }

    }

    fun initialize(context: Context?) {
        context ?: return
        // Resetting the count lets each call replay the full sequence.
        torchCount = 0
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        try {
            // Only the first listed camera is used.
            cameraId = cameraManager?.cameraIdList?.get(0)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        handler.post(torchRunnable)
    }

}
