/*
 * Runs one of two actions on a single argument depending on kind, casting owner to the type that
 * action needs. Kind 0 points a request at the API server's user path with flag sent as the
 * analytics setting, then hands the request and the session user id to ComposeErrors. Every other
 * kind refreshes a contact's networks through the search view model, passing true and flag.
 */
package com.fenlavel.chat.booper.apiserver

import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.inbox.model.NewUiContact
import f2.ComposeErrors
import io.ktor.client.request.HttpRequestBuilder
import sr.AppComponent

// kind 0 builds the user PATCH request, any other kind refreshes a contact's networks
class ApiRequestDispatcher(
    val owner: AppComponent,
    val flag: Boolean,
    val kind: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val client = owner as ApiServerClient
                val request = p as HttpRequestBuilder
                request.url(UserAnalyticsUrlBlock(client, request, flag))
                val sessionId = (client.userManagerLazy.value as UserManager).getSessionUserId()
                ComposeErrors(
                    request,
                    sessionId,
                )
            }

            else -> {
                val searchViewModel = owner as InboxAuxiliarySearchViewModel
                searchViewModel.refreshNetworksForContact(
                    p as NewUiContact,
                    true,
                    flag,
                )
            }
        }
    }

}
