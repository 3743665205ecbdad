// Stand-in for activity-compose's BackHandler.kt facade (`BackHandlerKt`), which Kotlin callers
// can't name, as the older lowered code calls it: a(enabled, onBack, composer, changed, mask) is
// BackHandler run from the passed Composer, enabled by default (mask bit 1).
package androidx.activity.compose.lowered

import androidx.compose.runtime.Composer

object BackHandlerKt {
    @JvmStatic fun a(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        common.ListUtils.BackHandler(enabled, onBack, composer, changed, mask)
}
