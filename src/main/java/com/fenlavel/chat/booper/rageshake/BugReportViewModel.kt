/*
 * Holds the bug report form state and starts submission. The description, attachments and
 * SDK-details toggle live in state flows that the UI reads. The description and attachment flows
 * are internal so the submit extension can clear them. At creation, a coroutine lists the labs
 * preferences whose global value differs from the default. submitBugReport hands off to the
 * extension functions in two coroutines.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.PrefRegistry
import app.config.BuildFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class BugReportViewModel(
        internal val route: ReportBugDestination,
) : ViewModel(), KoinComponent {
    /**
     * `by inject` resolves each dependency lazily through Koin on first access.
     */
    internal val beeperSdk: BeeperSdk by inject<BeeperSdk>()
    internal val booperDataStore: BooperDataStore by inject<BooperDataStore>()
    internal val sessionHolder: UserManager by inject<UserManager>()

    private val enabledPreferenceNamesMutable = MutableStateFlow<List<String>>(emptyList())
    /**
     * Read-only view of the list built in init. It stays empty until that coroutine finishes.
     */
    val enabledPreferenceNames: StateFlow<List<String>> = enabledPreferenceNamesMutable

    internal val descriptionMutable = MutableStateFlow("")
    val description: StateFlow<String> = descriptionMutable

    /**
     * On by default. Submission still drops it when the route has no messageId.
     */
    private val includeSdkDetailsMutable = MutableStateFlow(true)
    val includeSdkDetails = includeSdkDetailsMutable.asStateFlow()

    internal val attachmentsMutable = MutableStateFlow<List<Uri>>(emptyList())
    val attachments: StateFlow<List<Uri>> = attachmentsMutable

    init {
        Timber.tag("BugReportViewModel")
        Timber.d("Initializing: '${this@BugReportViewModel}', route: $route")

        // Runs once per view model in viewModelScope, so it is cancelled if the view model is
        // cleared first. Flagged labs preferences are included only on the INTERNAL release
        // channel.
        viewModelScope.launch {
            // Keys of the labs preferences whose stored value differs from the default
            val prefs =
                    PrefRegistry
                            .listPrefs(
                                    includeFlagged =
                                            BuildFlags.releaseChannel ==
                                                    UserReleaseChannel.INTERNAL,
                                    category = BeeperPreferenceCategory.LABS,
                            )
                            .filter {
                                // Only the device-wide scope is read. A pref counts as enabled when
                                // its stored value differs from its default.
                                it.pref.defaultValue !=
                                        booperDataStore.readFirstPref(it.pref, PreferenceScope.Global)
                            }
                            .mapNotNull { it.pref.key?.name }

            enabledPreferenceNamesMutable.value = prefs
        }
    }

    fun setDescription(text: String) {
        descriptionMutable.value = text
    }

    fun removeAttachment(uri: Uri) {
        // Removes the first equal Uri. An absent Uri leaves the list unchanged.
        attachmentsMutable.update { it - uri }
    }

    fun setIncludeSdkDetails(include: Boolean) {
        includeSdkDetailsMutable.value = include
    }

    /**
     * The two coroutines run independently, so the toast does not wait for the work to be enqueued
     * and can appear first.
     */
    fun submitBugReport(context: Context) {
        viewModelScope.launch { submitBugReportWork(context) }
        viewModelScope.launch { showBugReportSubmittedToast(context) }
    }
}
