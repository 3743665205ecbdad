/*
 * Holds a 32-byte random key that is stored as Base64 in a preferences store. The key is loaded
 * when the object is built and replaced on reset. The store is given a callback that tracks an
 * analytics event.
 */
package com.fenlavel.analytics

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenlavel.datastore.corruptionSafePreferencesDataStore
import java.security.SecureRandom
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalEncodingApi::class)
internal class AnonymizeImpl(
    private val context: Context,
    analytics: Analytics,
) : Resettable {
    private val Context.anonymizeStore by corruptionSafePreferencesDataStore("ANONYMIZE") {
        analytics.track("memory_reset_anonymize")
    }

    private lateinit var key: ByteArray

    init {
        // Blocks the constructing thread until the stored key is read, or until a new key is
        // generated and saved when none exists.
        runBlocking {
            key = context.anonymizeStore.data.first()[anonymizeKey]?.let { Base64.decode(it) }
                ?: newKey()
        }
    }

    private suspend fun newKey(): ByteArray {
        val newKey = ByteArray(32)
        SecureRandom().nextBytes(newKey)
        // The field is set before the store edit runs, so the new key is in use even while it is
        // still being persisted.
        key = newKey
        context.anonymizeStore.edit {
            it[anonymizeKey] = Base64.encode(key)
        }
        return newKey
    }

    /**
     * Drops the old key by generating and persisting a fresh one.
     */
    override fun reset() {
        runBlocking {
            newKey()
        }
    }

    companion object {
        val anonymizeKey = stringPreferencesKey("ANONYMIZE_KEY")
    }
}
