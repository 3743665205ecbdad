/*
 * Holds composable lambdas as object-level vals, so each lambda is created once when the object
 * initializes and the same instance is reused on every access. The two icon lambdas differ only in
 * their drawable, and the preview lambda draws the multiselection header with fixed arguments.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.android.R

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import graphics.PainterResources

internal object InboxMultiselectionHeaderSingletons {
    /**
     * Passes null as the content description, so accessibility services announce no label for this
     * icon; the tint is read from the theme's color scheme each time the lambda is composed.
     */
    internal val doneIcon: @Composable () -> Unit =
        {
            Icon(
                PainterResources.painterResource(
                    R.drawable.ic_done
                ),
                null,
                tint = MaterialTheme.colorScheme.q
            )
        }

    internal val archiveIcon: @Composable () -> Unit =
        {
            Icon(
                PainterResources.painterResource(
                    R.drawable.ic_archive_filled
                ),
                null,
                tint = MaterialTheme.colorScheme.q
            )
        }

    /**
     * Calls the header with constant arguments and three no-op callbacks, so it shows one fixed
     * state and ignores any interaction.
     */
    internal val headerPreview: @Composable () -> Unit =
        {
            InboxMultiselectionHeader(
                true,
                4,
                {  },
                {  },
                {  }
            )
        }
}
