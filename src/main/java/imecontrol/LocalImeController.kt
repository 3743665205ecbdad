package imecontrol

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.ui.design.HapticFeedback
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.conversation.ui.handlePopupVisibilityChange
import com.fenlavel.ui.ImeUtils

/**
 * Hides the soft keyboard of the composition's view and answers a composer popup's visibility
 * change (a haptic tick for a shown popup; the account switcher also hides the keyboard).
 */
class ImeController(private val view: View) {

    fun hide() {
        ImeUtils.hideKeyboard(view.context, view)
    }

    fun onPopupVisibilityChanged(visibility: ComposerPopupVisibility, context: Context, view: View) {
        handlePopupVisibilityChange(visibility, HapticFeedback.ViewHapticFeedback(view), context, view)
    }
}

/** The keyboard controller of the current composition's view (one per view). */
object LocalImeController {
    val current: ImeController
        @Composable
        get() {
            val view = LocalView.current
            return remember(view) { ImeController(view) }
        }
}
