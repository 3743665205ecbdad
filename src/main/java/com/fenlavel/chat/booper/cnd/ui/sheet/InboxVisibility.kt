/*
 * Maps the three inbox visibility choices to the JSON strings "none", "all" and "dm", and to
 * localized labels that are read from string resources during composition.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlavel.chat.booper.R

sealed interface InboxVisibility {
    /**
     * The when is exhaustive over the sealed subtypes, so adding a subtype without a mapping fails
     * to compile.
     */
    fun asJsonString() =
        when (this) {
            DoNotShow -> "none"
            ShowAll -> "all"
            ShowDms -> "dm"
        }

    /**
     * The getter is composable, so it can be read only inside composition.
     */
    val description: String
        @Composable get

    data object DoNotShow : InboxVisibility {
        override val description
            @Composable get() = stringResource(R.string.inbox_visibility_do_not_show)
    }

    data object ShowAll : InboxVisibility {
        override val description
            @Composable get() = stringResource(R.string.inbox_visibility_show_all)
    }

    data object ShowDms : InboxVisibility {
        override val description
            @Composable get() = stringResource(R.string.inbox_visibility_show_only_dms)
    }
}
