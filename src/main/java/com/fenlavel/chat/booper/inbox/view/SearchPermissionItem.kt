/*
 * Composes a lazy list item by calling ContactsPermissionBanner with four inputs. These are the
 * permission result, the ui state's banner color and two remembered callbacks. One callback writes
 * bannerState and the other is bound to the search view model.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxUiState
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.google.accompanist.permissions.PermissionsUtilKt
import kotlin.reflect.KFunction

class SearchPermissionItem(
    @JvmField val permissionState: com.google.accompanist.permissions.c_2,
    @JvmField val uiState: InboxUiState,
    @JvmField val searchViewModel: InboxAuxiliarySearchViewModel,
    @JvmField val bannerState: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val granted = PermissionsUtilKt.e(permissionState.q())
            // The two rememberedValue reads take consecutive slots, so their order must stay
            // fixed. The dismiss callback is created once and kept even if a different bannerState
            // is supplied later.
            var onDismiss = composer.rememberedValue()
            val empty = Composer.Empty
            if (onDismiss === empty) {
                onDismiss = StateUpdateLambda(bannerState, 1)
                composer.updateRememberedValue(onDismiss)
            }
            val color = uiState.bannerColor
            val viewModel = this.searchViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            var onRequest = composer.rememberedValue()
            // The request callback is rebuilt on the first pass and whenever the search view model
            // is a different instance.
            if (viewModelChanged || onRequest === empty) {
                onRequest = `InboxKt$Inbox$14$2$3$6$1$5$14$2$1`(viewModel)
                composer.updateRememberedValue(onRequest)
            }
            ContactsPermissionBanner(
                48, color, composer, onDismiss as Function0<*>,
                (onRequest as KFunction<*>) as Function0<*>, granted
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
