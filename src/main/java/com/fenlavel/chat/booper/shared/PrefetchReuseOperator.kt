/*
 * Decides, as a UnaryOperator over the current CvvmPrefetch, whether a pending conversation view
 * model prefetch can be kept or must be replaced. The operator holds the incoming open parameters,
 * share data, chat id and loader, and apply compares them with the existing prefetch. A match
 * returns the existing prefetch unchanged. A mismatch, or no prefetch at all, starts a new async
 * creation in the SharedViewModel's viewModelScope and wraps its Deferred in a fresh CvvmPrefetch.
 * Only the mismatch path also launches cleanup of the old prefetch.
 */
package com.fenlavel.chat.booper.shared

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.media.IncomingShareData
import qs.a_2
import java.util.function.UnaryOperator
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

internal class PrefetchReuseOperator(
    val openParameters: ConversationOpenParameters,
    val shareData: IncomingShareData?,
    val sharedViewModel: SharedViewModel,
    val chatId: String?,
    val loader: (Any?) -> Unit,
) : UnaryOperator<CvvmPrefetch?> {
    override fun apply(input: CvvmPrefetch?): CvvmPrefetch {
        val params = openParameters
        val share = shareData
        val model = sharedViewModel

        val result = if (input != null) {
            val existingShareData = input.shareData
            val existingParams = input.openParameters

            // Equal open parameters are required, but a null incoming share matches any existing
            // share. With existing share S and incoming null, the prefetch is reused and keeps S;
            // with existing null and incoming S, it is rebuilt.
            if (existingParams == params && (share == null || existingShareData == share)) {
                a_2.a.m("CVVM_INIT")
                a_2.a.f("Async CVVM re-use, awaiting")
                input
            } else {
                a_2.a.m("CVVM_INIT")
                a_2.a.k("Async CVVM re-use mismatch, is: $existingParams (${System.identityHashCode(existingShareData)})," +
                        " expected: $params (${System.identityHashCode(share)})")

                // The prefetch being replaced is handed off before a new one is started.
                model.viewModelScope.launch(CoroutineScopes.scope) {
                    input.clearConversationViewModel()
                }

                // apply returns at once with this Deferred rather than the created model, so
                // creation runs concurrently.
                val deferred = model.viewModelScope.async {
                    newDeferredVm(
                        openParameters = params,
                        shareData = share,
                        sharedViewModel = model,
                        chatId = chatId,
                        loader = loader,
                    )
                }

                CvvmPrefetch(
                    openParameters = params,
                    shareData = share,
                    viewModel = deferred,
                )
            }
        } else {
            a_2.a.m("CVVM_INIT")
            a_2.a.j("No existing prefetching CVVM to re-use")

            val deferred = model.viewModelScope.async {
                newDeferredVm(
                    openParameters = params,
                    shareData = share,
                    sharedViewModel = model,
                    chatId = chatId,
                    loader = loader,
                )
            }

            CvvmPrefetch(
                openParameters = params,
                shareData = share,
                viewModel = deferred,
            )
        }

        return result
    }
}
