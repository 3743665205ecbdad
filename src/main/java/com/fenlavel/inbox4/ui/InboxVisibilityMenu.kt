/*
 * Shows three chat list visibility choices (all, none and direct messages only) as options that
 * share the chats, the current rule and onRuleChanged. Each option gets its own click handler
 * built from dismissState and onDismiss.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.media.util.StringResources
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.ConnectEventLambda
import com.fenlavel.chat.booper.onboarding.login.view.ClearFlagThenInvoke
import com.fenlavel.chat.booper.onboarding.login.view.SetFlagThenInvoke
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule

@Composable
internal fun ColumnScope.InboxVisibilityMenu(
    visibilityRule: ChatListVisibilityRule,
    onRuleChanged: (ChatListVisibilityRule) -> Unit,
    chats: List<BeeperChat>,
    onDismiss: () -> Unit,
    dismissState: MutableState<Boolean?>,
) {
    // remember is keyed on onDismiss alone, so a new dismissState with the same onDismiss keeps
    // the handler built with the old one.
    VisibilityRuleOption(
        rule = ChatListVisibilityRule.ALL,
        text = StringResources.resolve(R.string.inbox_visibility_option_all_messages),
        chats = chats,
        visibilityRule = visibilityRule,
        onClick = remember(onDismiss) { SetFlagThenInvoke(2, dismissState, onDismiss) },
        onRuleChanged = onRuleChanged,
    )

    // This option uses ClearFlagThenInvoke, which takes the same two inputs in reversed order.
    VisibilityRuleOption(
        rule = ChatListVisibilityRule.NONE,
        text = StringResources.resolve(R.string.inbox_visibility_option_none),
        chats = chats,
        visibilityRule = visibilityRule,
        onClick = remember(onDismiss) { ClearFlagThenInvoke(onDismiss, dismissState) },
        onRuleChanged = onRuleChanged,
    )

    // The same remember keying applies here, so this handler is rebuilt only when onDismiss
    // changes.
    VisibilityRuleOption(
        rule = ChatListVisibilityRule.DM_ONLY,
        text = StringResources.resolve(R.string.inbox_visibility_option_only_dms),
        chats = chats,
        visibilityRule = visibilityRule,
        onClick = remember(onDismiss) { ConnectEventLambda(7, dismissState, onDismiss) },
        onRuleChanged = onRuleChanged,
    )
}
