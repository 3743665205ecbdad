/*
 * Suspends for the first snapshot of this[application].data, then returns b applied to the
 * dataSavingModeAutoDismissMs key.
 */
package com.fenlavel.datastore

import kotlinx.coroutines.flow.first

suspend fun BooperDataStore.dataSavingModeAutoDismissMs(): Long? =
    this[application].data
        .first()
        .b(BooperDataStore.dataSavingModeAutoDismissMs)
