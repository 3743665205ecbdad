/*
 * Runs e() and then a.clear() on a MutablePreferences receiver, in that order.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.clearUserData() {
    e()
    a.clear()
}
