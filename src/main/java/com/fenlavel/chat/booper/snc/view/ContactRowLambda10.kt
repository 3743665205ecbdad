/*
 * Renders four contact rows stacked top to bottom in a full-size column on the theme's surface
 * colour, with every handler argument set to a do-nothing object. Two contacts are built by
 * position: one has a phone identifier, an email and two network entries, and the other has all
 * lists empty. Two more are copies that change only name and bridgeLookups. Every row gets the
 * same state, mode, options, flags and initials avatar, so only the contact differs from row to
 * row.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.BridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.compose.ItemOptions
import com.fenlavel.compose.listitems.ListItems
import com.fenlavel.inbox.model.Contact
import kotlinx.collections.immutable.persistentListOf

/**
 * Held as a composable function value with no parameters; nothing is remembered, so all four
 * contacts are rebuilt each time the lambda runs.
 */
internal val ContactRowLambda10: @Composable () -> Unit = {
    val sampleContact = Contact(
        "1",
        "Max Sample",
        persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
        persistentListOf("max@mail.example"),
        null,
        persistentListOf(
            Contact.ContactNetwork("tel:+15555550100", null, null, "whatsapp", true, true, null, null),
            Contact.ContactNetwork("tel:+15555550100", null, null, "signal", true, true, 123, null)
        ),
        true,
        true,
        null,
        null
    )
    val lonelyContact = Contact(
        "1",
        "Lonely Person",
        persistentListOf(),
        persistentListOf(),
        null,
        persistentListOf(),
        false,
        true,
        null,
        null
    )
    val marioContact = lonelyContact.copy(name = "Super Mario", bridgeLookups = true)
    val luigiContact = sampleContact.copy(name = "Luigi", bridgeLookups = false)
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)
    ) {
        // Populated contact: both network entries use the same tel: address and differ only in
        // network label and in one carrying 123, so this row receives two entries for one number.
        InboxContactRow(
            sampleContact,
            BridgeContactState(0),
            ContactRowLambda10Item1,
            ContactRowLambda10Item2,
            ContactRowLambda10Item3,
            true,
            ContactRowLambda10Item4,
            false,
            ContactRowLambda10Item5,
            null,
            InboxMode.ModeItem,
            ItemOptions(false),
            ListItems.AvatarInitials("Ma")
        )
        // Contact whose identifier, email and network lists are all empty, covering a row with
        // nothing but the name and flags.
        InboxContactRow(
            lonelyContact,
            BridgeContactState(0),
            ContactRowLambda10Item6,
            ContactRowLambda10Item7,
            ContactRowLambda10Item8,
            true,
            ContactRowLambda10Item9,
            false,
            ContactRowLambda10Item10,
            null,
            InboxMode.ModeItem,
            ItemOptions(false),
            ListItems.AvatarInitials("Ma")
        )
        // Copy of the empty contact with bridgeLookups set to true; it keeps the empty lists and
        // the same id "1".
        InboxContactRow(
            marioContact,
            BridgeContactState(0),
            ContactRowLambda10Item11,
            ContactRowLambda10Item12,
            ContactRowLambda10Item13,
            true,
            ContactRowLambda10Item14,
            false,
            ContactRowLambda10Item15,
            null,
            InboxMode.ModeItem,
            ItemOptions(false),
            ListItems.AvatarInitials("Ma")
        )
        // Copy of the populated contact with bridgeLookups false; the avatar is still "Ma" because
        // initials are passed in here rather than taken from the contact's name.
        InboxContactRow(
            luigiContact,
            BridgeContactState(0),
            ContactRowLambda10Item16,
            ContactRowLambda10Item17,
            ContactRowLambda10Item18,
            true,
            ContactRowLambda10Item19,
            false,
            ContactRowLambda10Item20,
            null,
            InboxMode.ModeItem,
            ItemOptions(false),
            ListItems.AvatarInitials("Ma")
        )
    }
}
