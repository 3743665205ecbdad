/*
 * Loads a sender's profile when the use case is created and exposes it through a state flow. The
 * constructor launches refresh in the given scope. Refresh switches to the IO dispatcher and reads
 * a labs preference, then either clears the flow or asks the SDK for the profile of userId. The
 * data store and SDK are resolved lazily, so the first refresh triggers their lookup.
 */
package com.fenlavel.conversation.usecase

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Fetches the Matrix profile of a message sender when the matching labs pref is enabled,
 * and publishes it in [profile].
 */
class FetchMatrixProfileForSenderUseCase(
    private val scope: CoroutineScope,
    private val userId: String
) : KoinComponent {
    /**
     * Resolved on first access under a lock. A KoinScopeComponent resolves from its own scope; any
     * other component resolves from the global Koin instance.
     */
    private val dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope.get<Any>(BooperDataStore::class, null, null)
            else component.getKoin().get<Any>(BooperDataStore::class, null, null)) as BooperDataStore
    }
    private val sdk: BeeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope.get<Any>(BeeperSdk::class, null, null)
            else component.getKoin().get<Any>(BeeperSdk::class, null, null)) as BeeperSdk
    }

    /**
     * Stays null until a fetch succeeds; a failed fetch leaves the previous value in place.
     */
    val profile = MutableStateFlow<Any?>(null)

    init {
        scope.launch {
            refresh()
        }
    }

    suspend fun refresh() = withContext(Dispatchers.IO) {
        val shouldShareTimezone: Boolean = dataStore.readFirstPref(
            pref = LabsPrefs.shareTimezoneInUserProfile,
            scope = PreferenceScope.Default
        )
        // When the preference is off, the flow is reset to null, so a profile from an earlier
        // refresh is cleared.
        if (!shouldShareTimezone) {
            profile.value = null
            return@withContext
        }
        qs.a_2.a.m("UserProfile")
        qs.a_2.a.j("Fetching user profile for sender")
        // A null from the SDK becomes a failure, so a missing profile goes to the else branch and
        // is logged with an IllegalStateException naming userId.
        val result = sdk.fetchProfile(userId).let { if (it != null) Result.success(it) else Result.failure(IllegalStateException("no profile for $userId")) }
        if (result.isSuccess) {
            qs.a_2.a.m("UserProfile")
            qs.a_2.a.j("Successfully fetched user profile for sender")
            profile.value = result.getOrNull()
        } else {
            qs.a_2.a.m("UserProfile")
            qs.a_2.a.l(
                result.exceptionOrNull(),
                "Failed to fetch user profile for sender"
            )
        }
    }
}
