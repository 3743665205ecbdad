/*
 * Packs three deferred actions into one Function0; switch picks the action and first and second
 * hold its inputs, which are cast only when invoke runs.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.connect.usecase.ChatAccountList
import com.fenlavel.stickers.ImagePackImportPack
import unnamed.ActionThunk

class InboxFunctionWrapper(val first: Any?, val switch: Int, val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (switch) {
            0 -> {
                // If first and second do not match the chosen switch value, these casts throw
                // ClassCastException.
                val popovers: org.koin.core.component.KoinComponent = first as Popovers
                val thunk = second as ActionThunk
                (if (popovers is org.koin.core.component.KoinScopeComponent) popovers.c()
                else popovers.getKoin().c.d).a(ChatAccountList::class, null, thunk)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as Function1<Any?, Any?>
                val importPack = second as ImagePackImportPack
                // Hands the pack's importable id to the callback and returns Unit rather than the
                // callback's result.
                callback(importPack.importablePackId)
                Unit
            }
            else -> {
                // Any switch value other than 0 or 1, negatives included, reaches this branch.
                com.google.maps.android.compose.streetview.d_2(
                    first as com.google.maps.android.compose.streetview.a_2,
                    second as com.google.maps.android.compose.streetview.c_2
                )
            }
        }
    }
}
