/*
 * Keeps two untyped slots, a and b, whose contents depend on which constructor ran, and each
 * method casts them to the type it expects. With a j and a ThreePaneScaffoldValue the slots back
 * the u_2 getters. With an Int, a holds a state flow of counter and value pairs that e() advances.
 * With no arguments, a holds a map that d() snapshots. c() treats a as the previous TextFieldValue
 * and b as the edit buffer. Calling a method that does not match the constructor fails at its
 * cast.
 */
package androidx.compose.material3.adaptive

import androidx.compose.foundation.lazy.layout.r1_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.k_2
import androidx.compose.ui.text.p0_2
import kotlinx.coroutines.flow.StateFlowImpl

class v_2 : u_2 {
    @JvmField
    var a: Any? = null
    @JvmField
    var b: Any? = null

    constructor(initialState: Int) {
        // The flow starts at the pair (Int.MIN_VALUE, null); each e() call raises the counter by
        // one from there.
        val impl = kotlinx.coroutines.flow.s.a(Pair(Int.MIN_VALUE, null))
        this.a = impl
        this.b = androidx.paging.g_2(impl, 0)
    }

    constructor(
        a: j,
        b: ThreePaneScaffoldValue
    ) {
        this.a = a
        this.b = b
    }

    constructor() {
        this.a = HashMap<Any?, Any?>()
    }

    constructor(first: Int, second: Int)

    override fun a(): j {
        return a as j
    }

    override fun b(): ThreePaneScaffoldValue {
        return b as ThreePaneScaffoldValue
    }

    /**
     * Applies the commands to the buffer in [b] in order and stores the resulting value in [a].
     */
    fun c(editCommands: List<*>): TextFieldValue {
        // Tracks the command being applied, so the error message can hand it to r1_2 together with
        // this instance.
        var lastCommand: androidx.compose.ui.text.input.j? = null
        try {
            for (i in 0 until editCommands.size) {
                val command = editCommands[i] as androidx.compose.ui.text.input.j
                lastCommand = command
                command.a(b as k_2)
            }
        } catch (e: Exception) {
            // Any failure in the batch is rethrown as a RuntimeException that reports buffer
            // length, composition and selection and lists every command of the batch, keeping e as
            // the cause.
            throw RuntimeException(
                buildString {
                    append("Error while applying EditCommand batch to buffer (")
                    append(
                        "length=" +
                                (b as k_2).a.a() +
                                ", composition=" +
                                (b as k_2).c() +
                                ", selection=" +
                                p0_2.i(
                                    ag.m_2.c(
                                        (b as k_2).b,
                                        (b as k_2).c
                                    )
                                )
                    )
                    append("):")
                    appendLine()
                    editCommands.joinTo(
                        buffer = this,
                        separator = "\n",
                        transform = r1_2(lastCommand, 3, this@v_2)
                    )
                }
                    .toString(),
                e
            )
        }

        val value = TextFieldValue(
            androidx.compose.ui.text.b_2((b as k_2).a.toString()),
            ag.m_2.c(
                (b as k_2).b,
                (b as k_2).c
            ).let {
                if (!p0_2.h((a as TextFieldValue).b)) p0_2(it).a else ag.m_2.c(
                    p0_2.f(it),
                    p0_2.g(it)
                )
            },
            (b as k_2).c()
        )
        // Storing the result in a makes it the previous value that the next c() call reads.
        a = value
        return value
    }

    @Synchronized
    fun d(): Map<*, *> {
        // The snapshot is copied once under the lock and then reused, so later changes to the map
        // in a do not show in it.
        if (b == null) {
            b = java.util.Collections.unmodifiableMap(HashMap<Any?, Any?>(a as HashMap<*, *>))
        }
        return b as Map<*, *>
    }

    fun e(b: Boolean?) {
        val flow = a as StateFlowImpl<Any?>
        // Each call builds a new pair whose first element is the previous first plus one and whose
        // second is b, so two calls with the same b still pass different pairs.
        flow.k(null, Pair(((flow.value as Pair<*, *>).first as Number).toInt() + 1, b))
    }
}
