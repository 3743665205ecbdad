/*
 * Wraps two one-argument callbacks in one function object. Kind 0 passes the argument, a request
 * builder, to configureRequest along with the three stored values. Any other kind puts a new
 * OpenChatAction into a Compose state.
 */
package com.fenlavel.chat.booper.connect.model

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.view.OpenChatAction
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.CoroutineScope

// Holds the captured values of several lambdas; kind selects which one runs.
class CapturedFunction(
    @JvmField val primary: Any,
    @JvmField val kind: Int,
    @JvmField val secondary: Any,
    @JvmField val tertiary: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each field is cast to the type its branch expects, so a kind that does not match the
        // stored fields throws ClassCastException.
        return when (kind) {
            0 -> {
                CloudChatNetworkRepository.configureRequest(
                    primary as BridgeApiAccess,
                    secondary as CloudChatNetworkRepository,
                    tertiary as String,
                    p1 as HttpRequestBuilder,
                )
            }
            else -> {
                (primary as MutableState<OpenChatAction?>).setValue(
                    OpenChatAction(p1 as InboxPreview, secondary as CoroutineScope, tertiary as InboxViewModel),
                )
                Unit
            }
        }
    }
}
