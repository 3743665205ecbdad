/*
 * Bundles several unrelated no-argument actions into one Function0, where the kind code c picks
 * which action runs on the target d. Most kinds call a single view-model or provider method and
 * return Unit. Kind 11 opens a subscriptions page from an activity, and kind 18 returns an
 * analytics object held in a lazy. Kinds not listed throw IllegalArgumentException.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenlavel.analytics.Analytics
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.stickers.ImagePackImportViewModel

/**
 * Runs one of several small actions on [d]; [c] selects which one.
 */
public class f_2(@JvmField public val d: Any?, @JvmField public val c: Int) : Function0<Any?> {
    /**
     * The model is not kept; this fixes the kind at 11, so invoke opens the subscriptions page for
     * the given activity.
     */
    public constructor(activity: Activity?, model: ManageSubscriptionsViewModel) : this(activity, 11)

    override fun invoke(): Any? {
        return when (c) {
            10 -> {
                (d as SettingsViewModel2).onSettingsChanged()
                throw NullPointerException()
            }
            11 -> {
                (d as Activity?)?.let {
                    try {
                        it.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=com.fenlavel.android")))
                    } catch (e: Exception) {
                        val logger = qs.a_2.a
                        logger.m("SubscriptionVM")
                        logger.k("Failed to open play store subscription management page: ${e.message}")
                    }
                }
                Unit
            }
            12 -> {
                (d as GetStartedScreenViewModel).let {
                    it.showUsernamePasswordLogin()
                }
                Unit
            }
            13 -> {
                (d as VerifyThisDeviceViewModel).onQrLoginResult(QrLoginResult.DismissedByMe)
                Unit
            }
            16 -> {
                (d as ImagePackImportViewModel?)?.reload()
                Unit
            }
            17 -> {
                (d as StickerProvider).saveSelectedStickerDetails()
                Unit
            }
            // Reading value creates the lazy's content on first use; the cast throws if it holds
            // anything other than Analytics.
            18 -> ((d as BooperDataStore).analyticsLazy as Lazy<*>).value as Analytics
            else -> throw IllegalArgumentException("f_2: kind $c is a library lambda (f_2Library.kt)")
        }
    }
}
