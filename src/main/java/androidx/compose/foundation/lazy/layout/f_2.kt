/*
 * Packs several two-argument callbacks into one class: the constructor stores two captured values
 * and a case number, and invoke picks its body by that number. Case 2 takes its first argument as
 * a URL builder and sets up a subscription-plans request. The other cases take it as a Composer,
 * with the second argument as an Int of change bits where they use it, and render settings,
 * preference, title or sticker-import content.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.material3.d1_2
import androidx.compose.material3.j0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.d_2
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.di.DefaultNavigationAction
import com.fenlavel.chat.booper.rageshake.RageshakeComposables
import com.fenlavel.chat.booper.settings.AppearanceSettingsScreen
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.settings.appearance.AdvancedMessageBubbleColorsScreen
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.compose.listitems.Title
import com.fenlavel.datastore.BeeperActionPreference
import com.fenlavel.datastore.clickablePref
import com.fenlavel.inbox4.ui.components.InboxComponents2.SectionTitle
import com.fenlavel.stickers.ImagePackImportState
import com.fenlavel.stickers.StickerComposableSingletons
import fenralia.ChangedFlags
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.d0_2
import io.ktor.http.e0_2
import requestutil.UrlUtil
import androidx.compose.runtime.lowered.*

// Two-argument lambdas grouped by [c]; [d] and [f] hold the captured values.
class f_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : (Any?, Any?) -> Any? {

    // The first argument is not used.
    constructor(unused: Int, variant: Int, first: Any?, second: Any?) : this(first, variant, second)

    // Each branch casts d, f and the arguments to the types its case expects, so a case number
    // paired with the wrong values fails at the cast.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // c is fixed at construction, so one instance always runs the same branch.
        when (c) {
            2 -> {
                val client = d as ApiServerClient
                val request = f as HttpRequestBuilder
                val url = o as URLBuilder
                // The URL gets the configured API server, then the path segments user and
                // subscription-plans; the request then gets app=android and the session user id.
                e0_2.b(url, client.appConfiguration.serverConfig.apiServer)
                d0_2.b(url, arrayOf("user", "subscription-plans"))
                UrlUtil.parameter(request, "app", "android")
                UrlUtil.attachUser(request, client.userManager.sessionUserId)
            }
            3 -> {
                val composer = o as Composer
                val changed = o1 as Int
                // s receives bit 0 of changed and whether the low two bits differ from 2. For
                // changed = 2 that is 0 and false; for changed = 3 it is 1 and true. The content
                // is built only when s returns true; otherwise H is called.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val content = k_2.c(1688930382, d_2(d, 4, f), composer)
                    j0_2.g(
                        RageshakeComposables.leadingContent, null, content, null, 0.0f,
                        null, null, null, composer, 390, 506
                    )
                } else {
                    composer.H()
                }
            }
            4 -> {
                val composer = o as Composer
                // The second argument is ignored here; the view model and callback both come from
                // the captured values.
                AppearanceSettingsScreen(
                    d as SettingsViewModel,
                    f as () -> Unit,
                    composer,
                    ChangedFlags.updateChangedFlags(1)
                )
            }
            5 -> {
                val destination = d as AdvancedMessageBubbleColorsDestination
                val navigationState = f as BeeperNavigationState
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // A new DefaultNavigationAction is built only if D reports true for the
                    // navigation state or nothing was remembered yet. Later passes reuse the
                    // stored action instead of creating one each time.
                    val invalid = composer.D(navigationState)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = DefaultNavigationAction(navigationState, 1)
                        composer.updateRememberedValue(action)
                    }
                    AdvancedMessageBubbleColorsScreen(destination, action as () -> Unit, composer, 0)
                } else {
                    composer.H()
                }
            }
            6 -> {
                val composer = o as Composer
                Title(d as String, f as TextStyle, composer, ChangedFlags.updateChangedFlags(7))
            }
            7 -> {
                val composer = o as Composer
                clickablePref(
                    d as BeeperActionPreference,
                    f as () -> Unit,
                    composer,
                    ChangedFlags.updateChangedFlags(1)
                )
            }
            8 -> {
                val composer = o as Composer
                // SectionTitle takes its arguments in a different order from the captured values:
                // flags and composer first, then the modifier from f and the string from d.
                SectionTitle(ChangedFlags.updateChangedFlags(1), composer, f as Modifier, d as String)
            }
            // Cases 0 and 1 are not handled here and throw IllegalArgumentException naming the
            // case.
            0, 1 -> throw IllegalArgumentException("f_2: case $c is a library lambda (f_2Library.kt)")
            else -> {
                // Any case number outside 0 to 8 lands here, not only 9.
                val onClick = d as () -> Unit
                val importState = f as ImagePackImportState
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The third argument is true only when the import state has a selected pack
                    // id, so clearing the selection flips it to false.
                    d1_2.d(
                        onClick, null, importState.selectedPackId != null, null, null, null,
                        StickerComposableSingletons.content, composer, 805306368, 506
                    )
                } else {
                    composer.H()
                }
            }
        }
        // Every case that does not throw returns Unit.
        return Unit
    }
}
