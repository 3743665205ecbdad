/*
 * Renders a single ContactRow for an snc-model contact inside a full-size dark grey box. It passes
 * an empty persistent set and map, three false flags and three do-nothing callbacks. Only
 * itemOptions and avatar are named, because they come after the positional arguments.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.compose.ItemOptions
import com.fenlavel.compose.listitems.ListItems
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf

internal val ContactRowLambda11: @Composable () -> Unit = {
    val sampleContact = Contact(
        "1",
        "Max Sample",
        null,
        null,
        null,
        persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
        null
    )
    Box(
        modifier = Modifier.fillMaxSize().background(Color.DarkGray)
    ) {
        // The contact has one mobile identifier and null in every other nullable slot, and the
        // avatar initials are fixed rather than taken from its name.
        ContactRow(
            sampleContact,
            persistentSetOf(),
            persistentMapOf(),
            false,
            false,
            false,
            ContactRowLambda11Item1,
            ContactRowLambda11Item2,
            ContactRowLambda11Item3,
            itemOptions = ItemOptions(false),
            avatar = ListItems.AvatarInitials("Ma")
        )
    }
}
