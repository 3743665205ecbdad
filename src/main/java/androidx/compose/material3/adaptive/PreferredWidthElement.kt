/*
 * Declares an element subclass whose only addition is a zero-valued constant.
 */
package androidx.compose.material3.adaptive

import androidx.compose.ui.node.G_2

internal class PreferredWidthElement : G_2<Any>() {

    companion object {
        const val stable: Int = 0
    }
}
