/*
 * When its onCompleted callback fires, it completes the owner's pending screen flash listener
 * under the owner's lock, logging an error first if none is pending.
 */
package screenflash

import androidx.camera.core.ImageCapture
import androidx.camera.core.Logger

class ScreenFlashApplyListener  (val owner: ScreenFlashWrapper)  : ImageCapture.ScreenFlashListener {
    override fun onCompleted() {
        synchronized(owner.lock) {
            if (owner.pendingListener == null) {
                Logger.e("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            owner.completePendingScreenFlashListener()
        }
    }
}
