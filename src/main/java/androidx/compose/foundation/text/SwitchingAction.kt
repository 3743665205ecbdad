package androidx.compose.foundation.text

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState

/** Zero-argument callback holding two captured values; the body is picked by [caseIndex]. */
class SwitchingAction(
    @JvmField val arg1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val arg2: Any?
) : Function0<Any?> {

    /**
     * The branch casts its captured values to the types fixed for its index, and a mismatch
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            15 -> {
                val requestState = arg1 as StorageRequestState
                val context = arg2 as Context
                // The dialog is hidden before the settings screen is started.
                requestState.showPermissionAlert.value = false
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Uses the package scheme with this app's own package name, so the details page
                // opened is this app's.
                intent.setData(Uri.fromParts("package", context.packageName, null))
                intent.addCategory("android.intent.category.DEFAULT")
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an
                // Activity; 0x40000000 is FLAG_ACTIVITY_NO_HISTORY and 0x800000 is
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
                intent.addFlags(268435456)
                intent.addFlags(1073741824)
                intent.addFlags(8388608)
                context.startActivity(intent)
                return Unit
            }
            else -> {
                // Kinds other than 15 are in SwitchingActionUnbuilt.kt (not built): nothing in the build
                // or the start constructs them.
                throw IllegalStateException("SwitchingAction kind $caseIndex is in SwitchingActionUnbuilt.kt (not built)")
            }
        }
    }
}
