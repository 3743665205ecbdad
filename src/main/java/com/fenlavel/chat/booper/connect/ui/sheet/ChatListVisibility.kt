/*
 * Models the three inbox visibility choices as a sealed set of singletons. Each choice can render
 * its own localized label during composition and convert itself either to the persisted
 * ChatListVisibilityRule or to a short legacy string. Both conversions are exhaustive when
 * expressions, so adding a case fails to compile until both mappings handle it.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule

sealed interface ChatListVisibility {
    data object DoNotShow : ChatListVisibility {
        @Composable
        override fun getDescription(): String {
            return stringResource(R.string.inbox_visibility_hide)
        }
    }

    data object ShowDms : ChatListVisibility {
        @Composable
        override fun getDescription(): String {
            return stringResource(R.string.inbox_visibility_show_dms)
        }
    }

    data object ShowAll : ChatListVisibility {
        @Composable
        override fun getDescription(): String {
            return stringResource(R.string.inbox_visibility_show_all)
        }
    }

    /**
     * DoNotShow maps to NONE and ShowDms to DM_ONLY; the names differ, so match by meaning rather
     * than by spelling.
     */
    fun asChatListRule(): ChatListVisibilityRule {
        return when (this) {
            DoNotShow -> ChatListVisibilityRule.NONE
            ShowAll -> ChatListVisibilityRule.ALL
            ShowDms -> ChatListVisibilityRule.DM_ONLY
        }
    }

    /**
     * Version of this visibility as a string in the old rule JSON format.
     */
    fun asOldRuleJsonString(): String {
        return when (this) {
            DoNotShow -> "none"
            ShowAll -> "all"
            ShowDms -> "dm"
        }
    }

    /**
     * Because this is composable, a label can only be read inside a composition, not from plain
     * non-UI code.
     */
    @Composable
    fun getDescription(): String
}
