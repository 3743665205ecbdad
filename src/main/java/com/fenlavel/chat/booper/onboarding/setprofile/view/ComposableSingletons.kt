/*
 * Holds composable lambdas for the set-profile screen: the title, the back icon, the text field
 * frame, two button labels and two previews of SetProfileScreen. Each lambda is a val on a nested
 * object, so it is created once and the same instance is reused on every recomposition. The
 * preview lambdas call SetProfileScreen with a fixed Profile state and empty callbacks.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import textstyle.buttonTextStyle
import v3.SetProfileState

object ComposableSingletons {
    object SetProfileScreenKt {
        /**
         * With maxLines = 1 and ellipsis overflow, a longer title stays on one line and is cut
         * with an ellipsis instead of wrapping.
         */
        val profileTitleLambda: @Composable () -> Unit = {
            Text(
                text = "Profile",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall
            )
        }

        /**
         * The icon shows no text, so contentDescription is the only label that accessibility
         * services can read for it.
         */
        val backButtonIconLambda: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back button"
            )
        }

        // Thin outlined container around the text field's inner content
        val innerTextFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
            Box(
                modifier = Modifier
                    .border(0.5.dp, MaterialTheme.colorScheme.outline, RectangleShape)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.CenterStart,
                content = { innerTextField() }
            )
        }

        /**
         * The RowScope receiver matches the content slot of Material3 buttons, so this label can
         * be passed straight in as the button's content.
         */
        val nextButtonLambda: @Composable RowScope.() -> Unit = {
            Text(text = "Next", style = buttonTextStyle(MaterialTheme.typography.labelLarge))
        }

        val updateProfileButtonLambda: @Composable RowScope.() -> Unit = {
            Text(text = "Update profile", style = buttonTextStyle(MaterialTheme.typography.labelLarge))
        }

        /**
         * Renders the screen without a view model: the name is set, avatar and gender are null,
         * the error list is empty, progress is hidden and all callbacks do nothing.
         */
        val profilePreviewLambda: @Composable () -> Unit = {
            SetProfileScreen(
                state = SetProfileState.Profile(name = "Jordan Avery", avatar = null, gender = null),
                screenError = emptyList(),
                showProgress = false,
                onChange = {},
                onNextClick = {},
                onEditProfileClick = {},
                onBeforeEditAvatarClick = {},
                onCameraPermissionRefused = {}
            )
        }

        /**
         * Uses the same arguments as profilePreviewLambda, so it renders the same screen state.
         */
        val profilePreviewAltLambda: @Composable () -> Unit = {
            SetProfileScreen(
                state = SetProfileState.Profile(name = "Jordan Avery", avatar = null, gender = null),
                screenError = emptyList(),
                showProgress = false,
                onChange = {},
                onNextClick = {},
                onEditProfileClick = {},
                onBeforeEditAvatarClick = {},
                onCameraPermissionRefused = {}
            )
        }
    }
}
