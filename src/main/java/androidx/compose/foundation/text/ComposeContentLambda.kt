/*
 * Dispatches a two-argument call to one of nine bodies chosen by caseIndex. Each body reads the
 * single captured value arg1, and the call's p1 and p2, as the types that body expects, so a value
 * of the wrong type throws ClassCastException at the cast. Indexes 0 to 7 each have their own
 * branch, and every other index falls to the last one. Most bodies treat p1 as a Composer; index 1
 * forwards p1 to a captured function, index 2 adjusts a URLBuilder, and index 3 passes both
 * arguments to a view model. Every branch returns Unit.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.ColorSchemeComponents
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationHost
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.inbox4.ui.ScrollableInboxContent
import com.fenlavel.media.sticker.StickerProvider
import errors.ComposeErrors
import filters.FilterSelection
import io.ktor.http.URLBuilder
import app.media.util.StringResources
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

/** Two-argument callback holding one captured value; the body is picked by [caseIndex]. */
class ComposeContentLambda : Function2<Any?, Any?, Any?> {
    // Fixed at construction; values above 7, and negative ones, all run the else branch.
    @JvmField
    val caseIndex: Int

    // The one captured value; its expected type depends on caseIndex, for example InboxViewModel
    // for 3 and ApiServerClient for 2.
    @JvmField
    val arg1: Any?

    constructor(changed: Int, caseIndex: Int, arg1: Any?) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = arg1 as TextLinkScope
                val composer = p1 as Composer
                // Passes updateChangedFlags(1) rather than p2, so the incoming p2 is ignored in
                // this branch.
                scope.a(composer, StringResources.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val callback = arg1 as Function1<Any?, Any?>
                callback.invoke(p1)
                return Unit
            }
            2 -> {
                val client = arg1 as ApiServerClient
                val url = p1 as URLBuilder
                // The apiServer value is read from the client's current config each time this
                // runs, so a config change shows up on the next call; the "whoami" segment is
                // applied after it.
                io.ktor.http.e0_2.b(url, client.configProvider().current().apiServer)
                io.ktor.http.d0_2.b(url, arrayOf("whoami"))
                return Unit
            }
            3 -> {
                val viewModel = arg1 as InboxViewModel
                val type = p1 as InboxMode.Filter.FilterType
                // p2 may be null, and a null selection is passed to applyFilter unchanged.
                val selection = p2 as FilterSelection?
                viewModel.applyFilter(type, selection)
                return Unit
            }
            4 -> {
                val colorScheme = arg1 as androidx.compose.material3.o2_2
                val composer = p1 as Composer
                val changed = p2 as Int
                // Bit 0 of changed, and whether its low two bits equal 2, are passed to s; when s
                // returns false the branch calls H and draws nothing. Example: changed = 2 gives
                // s(0, false), and changed = 3 gives s(1, true).
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The colour shown is field t of the captured scheme, always under the fixed
                    // label "Surface Tint".
                    ColorSchemeComponents.ColorItem(colorScheme.t, "Surface Tint", composer, 6)
                } else {
                    composer.H()
                }
                return Unit
            }
            5 -> {
                val state = arg1 as StickerProvider.PackState.Saving
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeKt.e(Modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.a3_2.a(
                        androidx.compose.foundation.layout.k_2.g(16f),
                        androidx.compose.ui.d_2.a_2.k, composer, 54
                    )
                    // The hash code and local map are read before G is called, then written into
                    // the node afterwards along with the measure policy and the materialized
                    // modifier.
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // With no applier, the branch reports through ComposeErrors.invalidApplier and
                    // then throws NullPointerException, so nothing after this point runs.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // When g returns true the node is created with the ComposeUiNode factory;
                    // otherwise r is called instead, and the setters below run in both cases.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    he_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    // The label is the creating-room string when state.isCreatingRoom is true, and
                    // the removing-pack string otherwise.
                    li.b(
                        StringResources.stringResource(
                            composer,
                            if (state.isCreatingRoom) R.string.image_pack_creating_room
                            else R.string.image_pack_removing_pack
                        ), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                    // Pairs with the G call above and runs only on the drawing path.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            6 -> {
                val navigationState = arg1 as BeeperNavigationState
                val composer = p1 as Composer
                BeeperNavigationHost(navigationState, composer, StringResources.updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val content = arg1 as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The wrapped content always receives 0 as its flags, whatever p2 held.
                    content.invoke(composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                // Reached for caseIndex 8 and for any other value outside 0 to 7.
                val contentPadding = arg1 as androidx.compose.foundation.layout.v2_2
                val composer = p1 as Composer
                ScrollableInboxContent(contentPadding, composer, StringResources.updateChangedFlags(1))
                return Unit
            }
        }
    }

    // Takes the captured value first and the index second, the reverse of the other constructor's
    // order.
    constructor(arg1: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
    }
}
