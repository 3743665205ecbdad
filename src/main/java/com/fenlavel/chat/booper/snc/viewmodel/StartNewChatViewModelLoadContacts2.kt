/*
 * Loads device contacts into the UI state's letter index when READ_CONTACTS is granted. Otherwise
 * it flags permissionDenied and stops. Provider entries are mapped to Contact models with null
 * email and initials, grouped by buildContactIndex, and then passed through deduplicateContacts.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.fenlavel.chat.booper.snc.model.Contact
import kotlinx.coroutines.flow.update

internal suspend fun StartNewChatViewModel.loadContacts(context: Context) {
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.a("ContactProvider contactInfoCache load contact infos")
    // make sure we have contact permission
    if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
        // Returning early leaves contactsByLetter untouched, so any previously loaded index stays
        // in place.
        uiStateFlow.update { it.copy(permissionDenied = true) }
        Sc.a_2.a.m(logTag)
        Sc.a_2.a.k("ContactProvider contactInfoCache missing contacts permission")
        return
    }

    val contactInfo = contactProvider.getContacts()
    val contacts = contactInfo.map {
        Contact(
            id = it.id.toString(),
            name = it.name,
            avatarUrl = it.avatarUrl,
            email = null,
            initials = null,
            identifiers = it.identifiers,
            aliases = it.aliases
        )
    }
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.a("ContactProvider mapped ${contacts.size} contacts")
    val index = buildContactIndex(contacts)
    // Indexing and deduplication happen in one update, so observers never see the index before
    // deduplication.
    uiStateFlow.update { deduplicateContacts(it.copy(contactsByLetter = index)) }
}
