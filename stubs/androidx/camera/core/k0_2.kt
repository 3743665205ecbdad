// Stand-in: `androidx.camera.core.k0_2`, a holder of R8-outlined steps of the lowered layout code
// (the name is the shipped one; it is no CameraX class): n(hash, composer, setCompositeKeyHash,
// composer, update) is the node emission's key-hash and update step, the same as
// camera2.internal.h3_2.l: Updater.init(hash, setter) then Updater.reconcile(update). Other
// members of this holder belong to the parts that call them.
package androidx.camera.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2

object k0_2 {
    @JvmStatic
    fun <T> n(
        hash: Int,
        composer: Composer,
        setCompositeKeyHash: Function2<T, Int, Unit>,
        updateComposer: Composer,
        update: Function1<T, Unit>,
    ) {
        w3_2.b(composer, hash, setCompositeKeyHash)
        w3_2.c(updateComposer, update)
    }
}
