/*
 * Holds the report draft (text, attachments, diagnostics opt-in) together with display, inbox and
 * notification preferences and a few flags, in one immutable value.
 */
package app.report2

import android.net.Uri
import com.fenlavel.datastore.BooperDataStore.NotificationActionPreference
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import com.fenlavel.emoji.EmojiSkinTone

/**
 * Every field has a default, so BugReportState() is a usable initial value and updates go through
 * copy(). A null webViewBottomSheet means no sheet is described.
 */
data class BugReportState(
    val reportText: String = "",
    val attachments: List<Uri> = emptyList(),
    val shareDiagnostics: Boolean = true,
    val chatNetworkIconsInInbox: Boolean = true,
    val colorizeNetworkIcons: Boolean = true,
    val selectedSkinTone: EmojiSkinTone = EmojiSkinTone.NONE,
    val proMode: Boolean = false,
    val hasRemoteNetworkError: Boolean = false,
    val canToggleDevSettings: Boolean = false,
    val inboxSwipeLeft: SwipePreference = SwipePreference.MUTE,
    val inboxSwipeRight: SwipePreference = SwipePreference.MARK_READ,
    val notificationAction: NotificationActionPreference = NotificationActionPreference.MUTE,
    val username: String? = null,
    val webViewBottomSheet: WebViewBottomSheetState? = null,
)
