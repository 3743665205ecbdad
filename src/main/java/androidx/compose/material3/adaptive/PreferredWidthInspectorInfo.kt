/*
 * Wraps a PreferredWidthElement as a one-argument callback that writes the name preferredWidth
 * into the inspector info it receives.
 */
package androidx.compose.material3.adaptive

import androidx.compose.ui.platform.i0_2
import kotlin.jvm.internal.Lambda

class PreferredWidthInspectorInfo internal constructor(private val element: PreferredWidthElement) :
    Lambda<Unit>(1), (i0_2) -> Unit {

    override fun invoke(info: i0_2) {
        info.a = "preferredWidth"
        throw NullPointerException()
    }
}
