/*
 * Function object whose behaviour is chosen by the integer c, with d, f and g holding the
 * arguments that each case casts back to concrete types. For c equal to 3 it builds an
 * EnterAlwaysSearchBarScrollBehavior from a list. For 1, 2 or 4 it throws. Any other value treats
 * the input as a Uri, adds it to a message composer as an attachment and returns Unit.
 */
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
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.expiryDurations
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.PreferenceScope
import app.composer.AttachmentTypes
import io.ktor.client.request.HttpRequestBuilder
import kotlin.time.Duration.Companion.milliseconds
import androidx.compose.material3.lowered.*

class c0_2(
    val d: Any?,
    val c: Int,
    val f: Any?,
    val g: Any?,
) : (Any?) -> Any? {

    // Stores value in d, access in f and repository in g, and sets c to 1.
    constructor(access: BridgeApiAccess, value: String, repository: CloudChatNetworkRepository) :
        this(value, 1, access, repository)

    override fun invoke(o: Any?): Any? {
        when (c) {
            1, 2, 4 -> throw IllegalArgumentException("c0_2: cases 1, 2, 4 are built by nothing (c0_2Unbuilt.kt)")
            3 -> {
                // Expects o to be a list whose first two elements are Floats; a shorter list or
                // other element types fail with an exception before anything is built.
                val callback = d as () -> Boolean
                val first = f as androidx.compose.animation.core.FiniteAnimationSpec<Float>
                val second = g as androidx.compose.animation.core.DecayAnimationSpec<Float>
                val list = o as List<*>
                return EnterAlwaysSearchBarScrollBehavior(
                    list[0] as Float,
                    list[1] as Float,
                    callback,
                    first,
                    second,
                )
            }
            else -> {
                // Here d must be a Context, f the composer state holder and g a nullable map of
                // capability types to file features; other types raise a ClassCastException.
                val context = d as Context
                val composerState = f as MessageComposerStateHolder
                val extras = g as Map<com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType, com.fenlavel.database.persistent.matrix.rooms.FileFeatures>?
                val uri = o as Uri
                val mimeTypeFromUri = AttachmentTypes.getMimeType(context, uri)
                val contentResolver = context.contentResolver
                val (fileNameFromResolver, fileSizeFromResolver) = AttachmentTypes.queryNameAndSize(contentResolver, uri)
                // Name and size come from the content resolver query, and either may be null.
                var fileName = fileNameFromResolver as String?
                if (fileName == null) {
                    // Without a resolver name, one is made from the URL's extension, so a URI
                    // ending in photo.jpg yields file.jpg.
                    fileName = MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let { "file.$it" }
                }
                // The raw URI string is used only to resolve the type; the attachment keeps
                // fileName, which may still be null.
                val nameForType = fileName ?: uri.toString()
                val contentType = AttachmentTypes.resolveType(mimeTypeFromUri, nameForType)
                composerState.addAttachment(
                    ContentAttachmentData(
                        queryUri = uri,
                        mimeType = mimeTypeFromUri,
                        name = fileName,
                        size = fileSizeFromResolver as Long?,
                        type = contentType,
                    ),
                    extras,
                )
                return Unit
            }
        }
    }
}
