/*
 * Refreshes cached contact infos when READ_CONTACTS is granted and stores the returned lookup time
 * in the contacts state; without the permission it clears the store and resets the lookup time to
 * zero.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.content.pm.PackageManager
import ic.a_2
import kotlinx.coroutines.flow.update

private suspend fun ContactSearchStateHolder.loadContacts2(force: Boolean) {
    a_2.a.let { atom -> atom.m("ContactSearchState"); atom.a("ContactProvider contactInfoCache load contact infos") }

    if (application.value.checkSelfPermission(
            "android.permission.READ_CONTACTS"
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        networkLookupStarted.set(false)

        // A null result leaves the previous lookup time untouched.
        contactIdentifierStore.value.loadContactInfos(force)?.let { lookupTime ->
            contactsMutable.update { it.copy(lookupTime = lookupTime) }
        }
    } else {
        // Only this branch sets networkLookupStarted to true.
        networkLookupStarted.set(true)
        a_2.a.let { atom -> atom.m("ContactSearchState"); atom.k("ContactProvider contactInfoCache missing contacts permission") }
        contactIdentifierStore.value.clear()
        contactsMutable.update { it.copy(lookupTime = 0L) }
    }
}
