package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import com.fenlavel.compose.search.view.SearchSheetContent
import search.SearchState
import kotlin.jvm.functions.Function3

// App kind of the R8-merged holder SlotLambda, kept out of the build (excluded.txt): nothing
// constructs SlotLambda with kind 2 (its secondary constructor has no caller; InboxComponents2
// builds kind 1), and its body names classes no file holds (SearchState, SearchSheetContent);
// SlotLambda.kt throws for it and keeps kinds 0 and 1.
internal class SlotLambdaUnbuilt(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind to 2. The else branch handles kind 2, and also any other kind besides 0 and 1.
     */
    constructor(
        searchState: SearchState,
        onSearch: Function4<*, *, *, *, *>,
        onDismiss: Function0<*>,
    ) : this(searchState, 2, onSearch, onDismiss)

    override fun invoke(x1: Any?, x2: Any?, x3: Any?): Any? {
        when (kind) {
            else -> {
                // Kind 2, as set by the secondary constructor, and any kind other than 0 and 1.
                val searchState = first as SearchState
                val onSearch = second as Function4<*, *, *, *, *>
                val onDismiss = third as Function0<*>
                val composer = x2 as Composer
                val changed = x3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.a(
                        composer.Q(TypographyKt.a).j,
                        k_2.c(1481863641, SearchSheetContent(searchState, onSearch, onDismiss), composer),
                        composer, 48
                    )
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
