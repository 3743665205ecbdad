/*
 * Holds composable lambdas defined once at file level rather than rebuilt on each call. Three are
 * RowScope bodies that each show a single localized string as Text. The fourth renders the login
 * sheet in its code-copy state for previewing.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

/**
 * Button contents of the WhatsApp login sheet and a preview of its pairing code state.
 */
private val confirmLoginButtonContent: @Composable RowScope.() -> Unit = @Composable {
    // stringResource resolves the text during composition, so it follows the current locale and
    // configuration.
    Text(stringResource(R.string.confirm_login))
}

private val pairingCodeButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.get_pairing_code))
}

private val confirmPhoneNumberButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.confirm_phone_number))
}

/**
 * Passes a fixed sample code and three empty callbacks, so the sheet renders without any real
 * handlers attached.
 */
private val codeCopyPreviewContent: @Composable () -> Unit = @Composable {
    WhatsAppLoginUI(
        CNDViewModel.SheetState.WhatsApp.CodeCopy("1234-5678"),
        {},
        {},
        {},
    )
}
