package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Each lambda is held in an object val, so it is created once and every read returns the same
 * instance.
 */
object ComposableSingletons {
    object InboxPinnedSelectionHeaderKt {
        /**
         * The four preview entries are identical: the header with a callback that does nothing, so
         * tapping has no effect.
         */
        val pinnedHeaderPreview1: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }
        val pinnedHeaderPreview2: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }
        val pinnedHeaderPreview3: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }
        val pinnedHeaderPreview4: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }

        // Header with a no-op callback, used as the surface content below.
        val pinnedHeaderContent: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }

        // Header inside a Surface with all Surface defaults.
        val pinnedHeaderSurfacePreview: @Composable () -> Unit = {
            Surface(content = pinnedHeaderContent)
        }
    }
}
