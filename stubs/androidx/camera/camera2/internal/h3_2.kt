// Stand-in: `androidx.camera.camera2.internal.h3_2`, a holder of R8-outlined steps of the lowered
// layout code; l(hash, composer, setCompositeKeyHash, composer, update) is the node emission's
// key-hash and update step as the same code writes it inline: Updater.init(hash, setter) then
// Updater.reconcile(update) (the runtime's Updater through its stand-in w3_2). Other members of
// this holder belong to the parts that call them.
package androidx.camera.camera2.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2

object h3_2 {
    @JvmStatic
    fun <T> l(
        hash: Int,
        composer: Composer,
        setCompositeKeyHash: Function2<T, Int, Unit>,
        updateComposer: Composer,
        update: Function1<T, Unit>,
    ) {
        w3_2.b(composer, hash, setCompositeKeyHash)
        w3_2.c(updateComposer, update)
    }

    // R8-outlined concatenation of the app's key and log text: i("row_", 5) = "row_5".
    @JvmStatic
    fun i(prefix: String, value: Any?): String = StringBuilder(prefix).append(value).toString()
}
