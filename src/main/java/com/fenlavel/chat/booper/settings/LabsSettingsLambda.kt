/*
 * Builds the Labs settings body: an intro header, then a fixed sequence of LabsPrefs toggles that
 * all receive the same SettingsViewModel. Some rows appear only depending on collected
 * preferences, the build's release channel or WorkSupport.available. INTERNAL builds also get
 * debug, message expiry, anti-spam and SDK feature sections. Rows that open a sheet get callbacks
 * capturing deviceSettingsSheetState, while reset and anti-spam rows get callbacks capturing
 * viewModel. Callbacks and the BooperDataStore are kept in values read back from the composer and
 * are rebuilt only when the read value is the empty marker or a tracked input compares changed.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import buildinfo.BuildInfo
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.WorkSupport
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.CorePrefs
import com.fenlavel.datastore.SdkFeaturePref
import com.fenlavel.datastore.prefs.LabsPrefs
import prefui.CategoryHeaders
import prefui.Disclaimers
import prefui.PrefTexts
import uitext.Strings

/**
 * Holds the two captured inputs: the MutableState<Boolean> that every sheet-opening callback
 * receives, and the view model that every toggle receives.
 */
class LabsSettingsLambda(
    @JvmField val deviceSettingsSheetState: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val viewModel: SettingsViewModel,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The whole body runs only when composer.s returns true for bit 1 of changed plus whether
        // its 0x11 bits differ from 16; otherwise composer.H() is the only call. For example,
        // changed = 16 passes false as the second argument.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            PrefTexts.IntroHeader(
                0, composer, null, Strings.stringRes(composer, R.string.pref_labs_intro_title),
                Strings.stringRes(composer, R.string.pref_labs_intro_summary)
            )
            val earlyFeatures: BeeperBoolPref = LabsPrefs.earlyFeatures
            val viewModel = this.viewModel
            // Toggles are emitted in call order, so reordering these calls reorders the rows on
            // screen.
            LabsToggles.LabsToggle(earlyFeatures, viewModel, null, composer, 0, 2)
            // The nudges toggle appears only while CorePrefs.nudgesAvailable collects true. Each
            // branch, even the empty one, opens with its own key and closes with composer.J().
            if (BeeperPrefComposableKt.collectBoolPref(CorePrefs.nudgesAvailable, null, composer, 0, 1)) {
                composer.P(-190266315)
                LabsToggles.LabsToggle(LabsPrefs.nudges, viewModel, null, composer, 0, 2)
                composer.J()
            } else {
                composer.P(-190189435)
                composer.J()
            }
            LabsToggles.LabsToggle(LabsPrefs.appLock, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.chatLock, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.inlineArchive, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.archiveExtras, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.flippy, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.notificationKeywords, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.keywordExtras, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.noisyMode, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.soundExtras, viewModel, null, composer, 0, 2)
            LabsToggles.LabsToggle(LabsPrefs.moreLabs, viewModel, null, composer, 0, 2)
            LabsToggles.LabsCustomEntries(viewModel, composer, 0)
            // nightlyFeatures shows on NIGHTLY and INTERNAL builds only; every other channel skips
            // it.
            if (BuildInfo.releaseChannel == UserReleaseChannel.NIGHTLY || BuildInfo.releaseChannel == UserReleaseChannel.INTERNAL) {
                composer.P(-189344747)
                LabsToggles.LabsToggle(LabsPrefs.nightlyFeatures, viewModel, null, composer, 0, 2)
                composer.J()
            } else {
                composer.P(-189267867)
                composer.J()
            }
            // stickerPacks is read once here and reused below. Its value decides whether
            // shareableImages shows, but its own toggle appears only in the INTERNAL section, so
            // on other channels shareableImages follows whatever value the pref already holds.
            val stickerPacks: BeeperBoolPref = LabsPrefs.stickerPacks
            if (BeeperPrefComposableKt.collectBoolPref(stickerPacks, null, composer, 0, 1)) {
                composer.P(-189218515)
                LabsToggles.LabsToggle(LabsPrefs.shareableImages, viewModel, null, composer, 0, 2)
                composer.J()
            } else {
                composer.P(-189133947)
                composer.J()
            }
            // Everything from here to the composer.J() just before the outer else belongs to the
            // INTERNAL-only section; the else branch emits only an empty keyed bracket.
            if (BuildInfo.releaseChannel == UserReleaseChannel.INTERNAL) {
                composer.P(-188936384)
                CategoryHeaders.CategoryHeader(
                    Strings.stringRes(composer, R.string.pref_category_internal), false, false, null, 0L, null,
                    null, composer, 0, 126
                )
                Disclaimers.Disclaimer(0, composer, null, Strings.stringRes(composer, R.string.pref_category_internal_disclaimer))
                LabsToggles.LabsToggle(stickerPacks, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugOverlay, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugLogging, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugMetrics, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugNetwork, viewModel, null, composer, 0, 2)
                val deviceSettings: BeeperBoolPref = LabsPrefs.deviceSettings
                // This callback is built once, when the read value is the empty marker, with no
                // change check, so it keeps the deviceSettingsSheetState seen on that first pass.
                var onDeviceSettingsSlot = composer.B()
                val sheetState = this.deviceSettingsSheetState
                val empty = Composer.a_2.a
                if (onDeviceSettingsSlot === empty) {
                    onDeviceSettingsSlot = SheetPrefCallback(sheetState, 1)
                    composer.t(onDeviceSettingsSlot)
                }
                LabsToggles.LabsToggle(deviceSettings, viewModel, onDeviceSettingsSlot as Function2<Any?, Any?, Unit>, composer, 384, 0)
                LabsToggles.LabsToggle(LabsPrefs.verboseSync, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.syncTracing, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.experimentalSync, viewModel, null, composer, 0, 2)
                val resetOnToggle: BeeperBoolPref = LabsPrefs.resetOnToggle
                // Unlike the sheet callbacks, the reset callback is rebuilt whenever viewModel
                // compares changed, so a new view model yields a new callback.
                val viewModelChanged = composer.D(viewModel)
                var onResetSlot = composer.B()
                if (viewModelChanged || onResetSlot === empty) {
                    onResetSlot = ViewModelPrefCallback(viewModel, 0)
                    composer.t(onResetSlot)
                }
                LabsToggles.LabsToggle(resetOnToggle, viewModel, onResetSlot as Function2<Any?, Any?, Unit>, composer, 0, 0)
                LabsToggles.LabsToggle(LabsPrefs.debugRendering, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugLayout, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.debugRequests, viewModel, null, composer, 0, 2)
                // workFallback is offered only when WorkSupport.available is false.
                if (!WorkSupport.available) {
                    composer.P(-187605151)
                    LabsToggles.LabsToggle(LabsPrefs.workFallback, viewModel, null, composer, 0, 2)
                    composer.J()
                } else {
                    composer.P(-187509051)
                    composer.J()
                }
                val debugTransactions: BeeperBoolPref = LabsPrefs.debugTransactions
                var onTransactionsSlot = composer.B()
                // Same create-once rule as the device settings callback, here building
                // TransactionsPrefCallback with sheetState and 0.
                if (onTransactionsSlot === empty) {
                    onTransactionsSlot = TransactionsPrefCallback(sheetState, 0)
                    composer.t(onTransactionsSlot)
                }
                LabsToggles.LabsToggle(debugTransactions, viewModel, onTransactionsSlot as Function2<Any?, Any?, Unit>, composer, 384, 0)
                CategoryHeaders.CategoryHeader(
                    Strings.stringRes(composer, R.string.pref_category_message_expiry), false, false, null, 0L,
                    null, null, composer, 0, 126
                )
                LabsToggles.LabsToggle(LabsPrefs.messageExpiry, viewModel, null, composer, 0, 2)
                CategoryHeaders.CategoryHeader(
                    Strings.stringRes(composer, R.string.pref_category_matrix_anti_spam), false, false, null,
                    0L, null, null, composer, 0, 126
                )
                val hideInvites: BeeperBoolPref = LabsPrefs.hideInvites
                val antiSpamChanged = composer.D(viewModel)
                var onHideInvitesSlot = composer.B()
                // Same view-model-keyed rebuild as the reset callback.
                if (antiSpamChanged || onHideInvitesSlot === empty) {
                    onHideInvitesSlot = AntiSpamPrefCallback(viewModel, 0)
                    composer.t(onHideInvitesSlot)
                }
                LabsToggles.LabsToggle(hideInvites, viewModel, onHideInvitesSlot as Function2<Any?, Any?, Unit>, composer, 0, 0)
                LabsToggles.LabsToggle(LabsPrefs.hideInviteAvatars, viewModel, null, composer, 0, 2)
                LabsToggles.LabsToggle(LabsPrefs.hideMediaInPublicMatrixRooms, viewModel, null, composer, 0, 2)
                val koinScope = pr.b_2.b(composer)
                // Using or rather than || makes both composer.O calls run on every pass, whatever
                // the first one returns. The store is fetched again only when scopeChanged is true
                // or nothing is stored yet.
                val scopeChanged = composer.O(null) or composer.O(koinScope)
                var storeSlot = composer.B()
                if (scopeChanged || storeSlot === empty) {
                    storeSlot = koinScope.a(BooperDataStore::class, null, null)
                    composer.t(storeSlot)
                }
                val store = storeSlot as BooperDataStore
                // The battery toggle shows only while the value read from
                // batteryCollectionLockedFlow is false; when it reads true, only an empty keyed
                // bracket is emitted.
                if (!(androidx.compose.runtime.o_2.b(store.batteryCollectionLockedFlow(), true, null, composer, 48, 2).value as Boolean)) {
                    composer.P(-186495444)
                    val batteryDataCollection: BeeperBoolPref = LabsPrefs.batteryDataCollection
                    var onBatterySlot = composer.B()
                    if (onBatterySlot === empty) {
                        onBatterySlot = SheetPrefCallback(sheetState, 0)
                        composer.t(onBatterySlot)
                    }
                    LabsToggles.LabsToggle(batteryDataCollection, viewModel, onBatterySlot as Function2<Any?, Any?, Unit>, composer, 384, 0)
                    composer.J()
                } else {
                    composer.P(-186286907)
                    composer.J()
                }
                // sdkFeatures.get() runs on every pass of this body, so the list reflects the
                // stored value at that moment rather than a value cached in the composer.
                val features: List<SdkFeaturePref> = store.sdkFeatures.get()
                // Only features whose release channel is at or above the current build's channel are listed.
                val visibleFeatures = features.filter { it.releaseChannel() >= BuildInfo.releaseChannel }
                val storeChanged = composer.D(store)
                var effectSlot = composer.B()
                // The effect object captures store and is rebuilt whenever store compares changed.
                // p0_2.d then receives it with Unit as the last argument.
                if (storeChanged || effectSlot === empty) {
                    effectSlot = `LabsSettingsKt$LabsSettings$1$6$1`(store, null)
                    composer.t(effectSlot)
                }
                androidx.compose.runtime.p0_2.d(composer, effectSlot as Function2<Any?, Any?, Any?>, Unit)
                // With no visible features, neither the header nor any rows are emitted. For
                // example, if every feature's channel is below the build's channel, the filter
                // yields an empty list.
                if (visibleFeatures.isNotEmpty()) {
                    composer.P(-185808639)
                    CategoryHeaders.CategoryHeader(
                        Strings.stringRes(composer, R.string.pref_category_sdk_features), false, false, null,
                        0L, null, null, composer, 0, 126
                    )
                    for (feature in visibleFeatures) {
                        // Each feature gets its own callback, which also captures sheetState and
                        // is rebuilt when that feature compares changed. Duplicate entries in the
                        // list each produce a row.
                        val featureChanged = composer.D(feature)
                        var onFeatureSlot = composer.B()
                        if (featureChanged || onFeatureSlot === empty) {
                            onFeatureSlot = androidx.compose.foundation.layout.y_2(feature, 4, sheetState)
                            composer.t(onFeatureSlot)
                        }
                        BeeperPrefComposableKt.SdkFeatureRow(feature, viewModel, onFeatureSlot as Function2<Any?, Any?, Unit>, composer, 0)
                    }
                    composer.J()
                } else {
                    composer.P(-185435771)
                    composer.J()
                }
                // Closes the INTERNAL section opened under key -188936384.
                composer.J()
            } else {
                composer.P(-185425851)
                composer.J()
            }
        } else {
            // Reached when the guard at the top is false, so no rows are emitted on this pass.
            composer.H()
        }
        return Unit
    }
}
