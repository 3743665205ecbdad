/*
 * Attaches a saved-state holder to its owner's lifecycle once, during the owner's INITIALIZED
 * stage. attach first checks the lifecycle stage and the attached flag, then invokes
 * restoreCallback, then passes a SavedStateLifecycleObserver built on this instance to the
 * lifecycle's a, and sets attached only after that.
 */
package app.restore

import android.os.Bundle
import androidx.biometric.internal.viewmodel.c_2
import androidx.lifecycle.Lifecycle
import app.savedstate.SavedStateOwner
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2

/**
 * Holds the saved state of [owner] and attaches it to the owner's lifecycle.
 */
class SavedStateRestarter(
    val owner: SavedStateOwner,
    val restoreCallback: c_2,
) {
    var restored: Boolean = false
    val queue = xg_2()
    val providers = mutableMapOf<Any, Any>()

    var savedState: Bundle? = null

    var attached: Boolean = false

    var canRestore = true

    fun attach() {
        if (owner.lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        restoreCallback()
        owner
            .lifecycle
            .a(SavedStateLifecycleObserver(this))
        // Set last, so a throw from the callback or from the observer registration leaves attached
        // false.
        attached = true
    }
}
