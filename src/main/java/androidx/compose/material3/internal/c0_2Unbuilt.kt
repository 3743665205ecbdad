package androidx.compose.material3.internal


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import com.fenlavel.compose.search.view.StatePairContent
import com.fenlavel.conversation.ui.ExpiryIndexGetter
import com.fenlavel.conversation.ui.ExpiryItemContent
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.expiryDurations
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.PreferenceScope
import app.composer.AttachmentTypes
import io.ktor.client.request.HttpRequestBuilder
import kotlin.time.Duration.Companion.milliseconds
import androidx.compose.material3.lowered.*

// App cases of the R8-merged holder c0_2 (material3.internal) that nothing in the start constructs
// (MessageComposerAreaContent builds its last case), kept out of the build (excluded.txt): cases 1 and
// 2 call members no file of the tree holds (CloudChatNetworkRepository.buildRequest,
// AppearanceSettingsViewModel2.updatePreference); case 4, the expiry dialog's duration list, is built
// only by MessageExpiryLambda's list form, which nothing constructs (MessageExpirySettingDialog lists
// the durations itself), and names lambdas no file holds (StatePairContent, ExpiryIndexGetter,
// ExpiryItemContent). c0_2.kt keeps the other cases.
class c0_2Unbuilt(
    val d: Any?,
    val c: Int,
    val f: Any?,
    val g: Any?,
) : (Any?) -> Any? {

    /**
     * The order is rearranged on purpose: value goes to d, access to f and repository to g, which
     * is the layout branch 1 casts back.
     */
    constructor(access: BridgeApiAccess, value: String, repository: CloudChatNetworkRepository) :
        this(value, 1, access, repository)

    override fun invoke(o: Any?): Any? {
        when (c) {
            1 -> {
                val access = f as BridgeApiAccess
                val value = d as String
                return CloudChatNetworkRepository.buildRequest(
                    access,
                    g as CloudChatNetworkRepository,
                    value,
                    o as HttpRequestBuilder,
                )
            }
            2 -> {
                val pref = d as BeeperBoolPref
                val viewModel = f as AppearanceSettingsViewModel2
                val scope = g as PreferenceScope
                val booleanValue = o as Boolean
                val title = pref.titleForAnalytics
                // The analytics update needs a title, but the SetBoolPreference event below is
                // sent either way.
                if (title != null) {
                    viewModel.updatePreference(title, booleanValue, scope)
                }
                viewModel.onEvent(
                    AppearanceSettingsViewModel2.AppearanceSettingsEvent.SetBoolPreference(
                        pref,
                        booleanValue,
                        scope,
                    )
                )
                return Unit
            }
            4 -> {
                val durations = d as kotlinx.collections.immutable.ImmutableList<*>?
                val firstState = f as androidx.compose.runtime.MutableState<*>
                val secondState = g as androidx.compose.runtime.MutableState<*>
                val lazyScope = o as androidx.compose.foundation.lazy.LazyListScope
                val headerContent = StatePairContent(firstState, 1, secondState)
                lazyScope.item(
                    null,
                    null,
                    ComposableLambdaImpl(1485241481, headerContent, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit,
                )
                // A null durations list falls back to expiryDurations. Each element is read as
                // milliseconds, so 1500 becomes 1.5 seconds.
                val list = durations?.map { (it as Number).toLong().milliseconds } ?: expiryDurations
                val expiryIndexGetter = ExpiryIndexGetter(list)
                val expiryItemContent = ExpiryItemContent(list, firstState, secondState)
                // The getter and the item content share the same list as the count, so every index
                // from 0 to size - 1 is valid for both.
                lazyScope.items(list.size, null, expiryIndexGetter, ComposableLambdaImpl(802480018, expiryItemContent, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
        return Unit
    }
}
