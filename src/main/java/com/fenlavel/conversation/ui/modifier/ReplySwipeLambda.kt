/*
 * The five constructor fields are typed Any so that one class can serve both roles, and what each
 * field means depends on mode. If a field's runtime type does not fit the chosen mode, the casts
 * below throw ClassCastException.
 */
package com.fenlavel.conversation.ui.modifier

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Shared lambda: mode 0 builds the swipe's dispose handle, any other mode updates a message transcription.
class ReplySwipeLambda(
    private val swipeState: Any,
    private val onReply: Any,
    private val density: Any,
    private val scope: Any,
    private val flag: Any,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (mode) {
            // The argument is ignored in this branch; only the captured fields are used.
            0 -> `ReplySwipeKt$SwipeCompletionEffect`(
                swipeState as SwipeableState<Int>,
                onReply as Function0<Unit>,
                density as c2.a_2,
                scope as CoroutineScope,
                flag as MutableState<Boolean>
            )

            else -> {
                // The argument must be a SQLiteConnection; if the cast fails, it throws before
                // anything is prepared.
                val it = obj as androidx.sqlite.SQLiteConnection
                val prepare = it.G2(
                    "\n        UPDATE Messages\n        SET transcription_text = ?,\n            transcription_model = ?,\n            transcription_sourceEventId = ?\n        WHERE roomId = ? AND originalId = ?\n    "
                )
                try {
                    // Positions follow the placeholders in order: text, model and source event id
                    // are the values written, and room id plus original id select the row. Each
                    // field must be a String.
                    prepare.e0(1, swipeState as String)
                    prepare.e0(2, onReply as String)
                    prepare.e0(3, density as String)
                    prepare.e0(4, scope as String)
                    prepare.e0(5, flag as String)
                    prepare.D2()
                    Unit
                } finally {
                    // This runs even when a cast or the execution throws, so the statement is
                    // closed on every path.
                    prepare.close()
                }
            }
        }
    }
}
