/*
 * Holds composable lambdas as top-level values so callers can pass them as slot content or
 * previews, and each one is created once and reused on every composition. Several of them draw
 * nothing. The others draw a thin inset divider, a placeholder box, or a whole contact row built
 * from a fixed sample contact.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.chat.booper.ui.compose.components.placeholder.beeperPlaceholder
import com.fenlavel.compose.ItemOptions
import com.fenlavel.compose.listitems.AvatarInitials
import com.fenlavel.theme.Dimens
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Emits no UI, so a slot filled with it stays empty.
 */
val contactRowLambda1: @Composable () -> Unit = {}

/**
 * These three box-scoped lambdas also emit nothing and only satisfy a BoxScope content slot.
 */
val inboxItemLayoutPreviewA: @Composable BoxScope.() -> Unit = {}

val inboxItemLayoutPreviewB: @Composable BoxScope.() -> Unit = {}

val inboxItemLayoutPreviewC: @Composable BoxScope.() -> Unit = {}

/**
 * Padding comes before fillMaxWidth, so the divider starts after the start inset and fills only
 * the width that is left.
 */
val animatedVisibilityDividerPreview: @Composable AnimatedVisibilityScope.() -> Unit = {
    HorizontalDivider(
        modifier =
            Modifier
                .padding(start = Dimens.dividerStartPadding)
                .fillMaxWidth(),
        thickness = 0.33.dp,
        color = MaterialTheme.colorScheme.outline,
    )
}

/**
 * The caller's modifier comes first and decides the size, and the placeholder styling is appended
 * after it. The Box has no children, so only the placeholder is drawn.
 */
val placeholderModifierPreview: @Composable (Modifier) -> Unit = { modifier ->
    Box(modifier.beeperPlaceholder(O.h.a, true))
}

val contactRowLambda10: @Composable () -> Unit = {}

val contactRowLambda11: @Composable () -> Unit = {}

val contactRowLambda12: @Composable () -> Unit = {}

val contactRowLambda2: @Composable () -> Unit = {}

val contactRowLambda3: @Composable () -> Unit = {}

/**
 * The sample contact has one mobile identifier and a name listing six people. All other fields are
 * fixed literals passed by position.
 */
val contactRowMaListItemPreview: @Composable () -> Unit = {
    val contact =
        Contact(
            "1",
            "Alex, Blake, Casey, Drew, Ellis, Finley",
            null,
            null,
            null,
            persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
            null,
            true,
            false,
            null,
            0L,
        )
    Box(modifier = Modifier.fillMaxWidth().background(F_2.d, e0_2.a)) {
        // The empty set and map, the three false flags and the three no-op callbacks mean that
        // interacting with this row changes nothing. The avatar is fixed to the initials "Ma".
        ContactRow(
            contact,
            persistentSetOf(),
            persistentMapOf(),
            false,
            false,
            false,
            {},
            {},
            {},
            itemOptions = ItemOptions(false),
            avatar = AvatarInitials("Ma"),
        )
    }
}
