/*
 * Defines a CharSequence whose constructor and every member except equals throw
 * NullPointerException, so the declared constructor never yields an instance.
 */
package text

import androidx.compose.ui.text.p0_2
import kotlin.text.q_2

class PlaceholderText : CharSequence {


    constructor() {
        throw NullPointerException()
    }

    override val length: Int
        get() = throw NullPointerException()

    override fun get(index: Int): Char {
        throw NullPointerException()
    }

    override fun subSequence(
        startIndex: Int,
        endIndex: Int
    ): CharSequence {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other == null || javaClass != other::class.java) return false

        other as PlaceholderText

        // After the identity and class checks, equality depends only on these two calls with
        // constant arguments, never on the other instance's state.
        if (!p0_2.c(
                0L,
                0L
            )
        ) return false
        if (!q_2.c0(null, null)) return false

        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

}
