/*
 * Bundles several unrelated callbacks into one two-argument function object whose kind field picks
 * the branch that runs in invoke. Kind 0 is a Ktor URL block that points a request at the API
 * server's qr path and attaches a JSON QR request body. Kinds 1 and 2 call the ListItemLayout and
 * KeepUnknownNetworksCNDScreen composables. Every other kind draws a composable built from an
 * image pack usage, two callbacks and an editor state. The constructors fill four untyped fields
 * and invoke casts them back, so each kind works only with the field layout its own constructor
 * produced.
 */
package com.fenlavel.chat.booper.apiserver

import app.media.util.ComposeFlags
import androidx.compose.material3.j0_2
import androidx.compose.material3.jk_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.k_2
import com.fenlavel.chat.booper.connect.model.SignalRemote
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenLambda2
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda2
import com.fenlavel.chat.booper.settings.components.ListItemLayout
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.KeepUnknownNetworksCNDScreen
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandHeaderContent
import com.fenlavel.media.sticker.ImagePackUsage
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import app.sticker.crop.EditorState

// kind selects which of the merged blocks runs
class ApiLambdaBlock private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val quaternary: Any?,
    val tertiary: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 0 constructor, used by QrLoginRequestBlock; the QR payload lands in quaternary and the
     * request in tertiary, which is the order the kind 0 branch casts them back.
     */
    constructor(
        container: ApiServerClient,
        sessionId: String?,
        request: HttpRequestBuilder,
        qrPayload: String,
    ) : this(0, container, sessionId, qrPayload, request)

    /**
     * Fixes kind to 3, so invoke takes the else branch; the second callback is stored in
     * quaternary and the editor state in tertiary.
     */
    constructor(
        usage: ImagePackUsage,
        firstCallback: () -> Unit,
        secondCallback: () -> Unit,
        editorState: EditorState,
    ) : this(3, usage, firstCallback, secondCallback, editorState)

    /**
     * Generic constructor for the composable kinds; the caller supplies kind, and the three
     * Function arguments go to the fields of the same names.
     */
    constructor(
        primary: Any?,
        secondary: Function<*>,
        quaternary: Function<*>,
        tertiary: Function<*>,
        flags: Int,
        kind: Int,
    ) : this(kind, primary, secondary, quaternary, tertiary)

    /**
     * p1 is the URL builder for kind 0 and the Composer for every other kind; only the else branch
     * reads p2.
     */
    public override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val urlBuilder = p1 as URLBuilder
                val builder = this

                // Each cast throws ClassCastException if this object was built by a constructor
                // meant for a different kind.
                val client = builder.primary as ApiServerClient
                val sessionId = builder.secondary as String?
                val request = builder.tertiary as HttpRequestBuilder
                val qrPayload = builder.quaternary as String

                // takeFrom replaces the builder's URL with the configured API server address, so
                // the path segments below are appended to that base rather than to any URL set
                // earlier.
                urlBuilder.takeFrom(client.getAppConfiguration().getEndpoints().getApiServer())
                // With session id abc the path ends in qr/abc; with a null session id it ends in
                // qr.
                urlBuilder.appendPathSegments("qr")
                if (sessionId != null) {
                    urlBuilder.appendPathSegments(sessionId)
                }

                // Content type and body are set on the request captured at construction, so this
                // URL block also completes the request body.
                request.contentType(ContentType.Application.Json)
                request.body = SignalRemote.QR.Request(qrPayload)
                // bodyType tells Ktor's content conversion which type to serialize the body as.
                request.bodyType = typeInfo<SignalRemote.QR.Request>()
            }

            1 -> {
                val state0 = p1 as Composer
                val builder = this

                val firstSlot = builder.primary as Function2<Composer, Int, Unit>
                val secondSlot = builder.secondary as Function2<Composer, Int, Unit>
                val content = builder.quaternary as ComposableLambdaImpl
                val fourthSlot = builder.tertiary as Function2<Composer, Int, Unit>

                // Slots are passed in the order primary, secondary, quaternary, tertiary, so the
                // ComposableLambdaImpl from quaternary becomes the third argument.
                ListItemLayout(firstSlot, secondSlot, content, fourthSlot, state0, ComposeFlags.updateChanged(385))
            }

            2 -> {
                val state0 = p1 as Composer
                val builder = this

                val sharedViewModel = builder.primary as SharedViewModel
                val onBack = builder.secondary as Function0<Unit>
                val onNavigate = builder.quaternary as Function1<Any?, Unit>
                val onNextStep = builder.tertiary as Function0<Unit>

                KeepUnknownNetworksCNDScreen(sharedViewModel, onBack, onNavigate, onNextStep, state0, ComposeFlags.updateChanged(1))
            }

            else -> {
                val state0 = p1 as Composer
                // In this branch p2 carries the changed flags and must be an Int, or the cast
                // throws.
                val flags = p2 as Int
                val builder = this

                val usage = builder.primary as ImagePackUsage
                val firstCallback = builder.secondary as Function0<Unit>
                val secondCallback = builder.quaternary as Function0<Unit>
                val editorState = builder.tertiary as EditorState

                // When the composer check on the low flag bits passes, the content is emitted;
                // otherwise skipToGroupEnd skips the group and keeps what was composed before.
                if (state0.s(flags and 1, (flags and 3) != 2)) {
                    val insets = jk_2.a
                    val colorSchemeLocal = p2_2.a
                    // Both colors are read from the same consumed composition local, and the value
                    // in secondColor is also passed as the second argument, so the second and
                    // fourth color arguments are equal.
                    val firstColor = (state0.consume(colorSchemeLocal) as o2_2).n
                    val secondColor = (state0.consume(colorSchemeLocal) as o2_2).o
                    val colors = jk_2.d(
                        firstColor,
                        (state0.consume(colorSchemeLocal) as o2_2).o,
                        0L,
                        secondColor,
                        state0,
                        42,
                    )
                    // The image pack usage, the first callback, and the second callback with the
                    // editor state reach the screen only through lambdas wrapped by k_2.c with the
                    // current composer.
                    j0_2.g(
                        k_2.c(1580591012, ChatAccountsScreenLambda2(usage, 11), state0),
                        null,
                        k_2.c(1785544998, PopoverActionLambda2(4, firstCallback), state0),
                        k_2.c(-140327025, CommandHeaderContent(secondCallback, 1, editorState), state0),
                        0.0f,
                        null,
                        colors,
                        null,
                        state0,
                        3462,
                        434,
                    )
                } else {
                    state0.skipToGroupEnd()
                }
            }
        }
    }
}
