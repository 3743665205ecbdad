/*
 * Packs many small two-argument lambdas into one Function2 class, and its field c picks which body
 * invoke runs. Most bodies treat p1 as a Composer and p2 as an Int of flags, test those flags
 * through composer.s, and then either emit one piece of content or call composer.H. A few bodies
 * skip that test, one runs a callback, one returns an intent builder's result, and the default
 * builds an ImageLabeler from a Koin scope. The class holds no state besides c, so one instance
 * always runs the same body.
 */
package androidx.compose.foundation.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.li
import androidx.compose.material3.v9_2
import androidx.compose.material3.minimumInteractiveComponentSize
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutScreen
import androidx.compose.foundation.lowered.invokeLowered
import com.fenlavel.inbox4.ui.DeleteChatDialog
import com.fenlavel.inbox4.ui.LabelContent
import com.fenlavel.inbox4.ui.ReminderBottomSheet
import com.fenlavel.media.image.ImageLabeler
import org.koin.android.ext.koin.androidApplication
import com.fenlavel.util.SupportedExternalApps
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class y2_2(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {
    // Discards its first argument, so y2_2(x, c) builds the same object as y2_2(c).
    constructor(unused: Int, c: Int) : this(c)

    // Each value of c selects one of the lambda bodies below.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        // Cases 1, 11 and 21 share one body: they emit nothing and call composer.H only when
        // composer.s returns false.
        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            // Only the low two bits of changed count: changed = 3 gives s(1, true), while changed
            // = 2 and changed = 6 both give s(0, false).
            if (!composer.s(changed and 1, (changed and 3) != 2)) {
                composer.H()
            }
            Unit
        }
        5, 6 -> throw IllegalArgumentException("y2_2: cases 5, 6 are built by nothing (y2_2Unbuilt.kt)")
        7 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                // Reads the archive drawable through l2.b_2.a, passes null in the next two slots,
                // and takes field q of the o2_2 that composer.Q returns for p2_2.a.
                v9_2.a(l2.b_2.a(R.drawable.archive_24px, composer, 0), null, null, (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q, composer, 0x30, 4)
            } else {
                composer.H()
            }
            Unit
        }
        8 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                val icon: androidx.compose.ui.graphics.vector.c_2 = Icons.AutoMirrored.Filled.ArrowBack
                // Unlike case 10, this back arrow gets the minimumInteractiveComponentSize
                // modifier and field s of the o2_2, with 0 for both trailing ints.
                v9_2.b(icon, ag.m_2.U(composer, R.string.action_back), androidx.compose.ui.Modifier.minimumInteractiveComponentSize(), (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).s, composer, 0, 0)
            } else {
                composer.H()
            }
            Unit
        }
        9 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                // Has the same call shape as case 7, but with the cancel drawable, the
                // action_clear string in the second slot, and field s instead of q.
                v9_2.a(l2.b_2.a(R.drawable.ic_cancel, composer, 0), ag.m_2.U(composer, R.string.action_clear), null, (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).s, composer, 0, 4)
            } else {
                composer.H()
            }
            Unit
        }
        10 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                // Passes a null modifier and 0L instead of a value read from the composer, and 12
                // as the last int where case 8 passes 0.
                v9_2.b(Icons.AutoMirrored.Filled.ArrowBack, ag.m_2.U(composer, R.string.action_back), null, 0L, composer, 0, 12)
            } else {
                composer.H()
            }
            Unit
        }
        11 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!composer.s(changed and 1, (changed and 3) != 2)) {
                composer.H()
            }
            Unit
        }
        12 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                // Cases 12, 13, 18, 19 and 20 differ only in the string resource; every other
                // argument to li.b, including 262142, is the same in all five.
                li.b(ag.m_2.U(composer, R.string.pref_emoji_preferred_skin_tone_title), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            } else {
                composer.H()
            }
            Unit
        }
        13 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                li.b(ag.m_2.U(composer, R.string.pref_allow_local_bridge_media_deletion_title), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            } else {
                composer.H()
            }
            Unit
        }
        14 -> {
            // Case 14 casts p1 to Boolean but never reads it, so a non-Boolean or null p1 throws
            // before accept runs; accept's result is dropped and Unit is returned.
            p1 as Boolean
            val accept = p2 as Function0<*>
            accept.invoke()
            Unit
        }
        15 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            // p2 is only cast and is never forwarded; the callee is always run afresh.
            invokeLowered(composer) { LoggingOutScreen() }
            Unit
        }
        16 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            // Cases 16 and 17 skip the flag test: p2 is cast but not passed on, and ag.m_2.Z(1)
            // goes in its place.
            app.media.util.AppHelpers.DevToolsRoute(composer, ag.m_2.Z(1))
            Unit
        }
        17 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            app.media.util.AppHelpers.NotificationKeywordsRoute(composer, ag.m_2.Z(1))
            Unit
        }
        18 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                li.b(ag.m_2.U(composer, R.string.dialog_first_nudge_message), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            } else {
                composer.H()
            }
            Unit
        }
        19 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                li.b(ag.m_2.U(composer, R.string.data_saving_mode_option_one_day), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            } else {
                composer.H()
            }
            Unit
        }
        20 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                li.b(ag.m_2.U(composer, R.string.dialog_camera_permission_request_title), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            } else {
                composer.H()
            }
            Unit
        }
        21 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!composer.s(changed and 1, (changed and 3) != 2)) {
                composer.H()
            }
            Unit
        }
        22 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.s(changed and 1, (changed and 3) != 2)) {
                // Case 22 is the only body built with invokeLowered that runs behind the
                // composer.s test.
                invokeLowered(composer) { LabelContent(EditLabelArgs("preview", true)) }
            } else {
                composer.H()
            }
            Unit
        }
        23 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            // Cases 23 and 24, like case 15, call their content on every invoke whatever the value
            // of p2.
            invokeLowered(composer) { DeleteChatDialog() }
            Unit
        }
        24 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            invokeLowered(composer) { ReminderBottomSheet() }
            Unit
        }
        // Case 25 is the only case that returns something other than Unit or an ImageLabeler; p1
        // may be null, while a null p2 makes the String cast throw.
        25 -> SupportedExternalApps.TELEGRAM.intentBuilder(p1 as String?, p2 as String)
        else -> {
            // The default covers c = 0, 2, 3 and 4, every value above 25 and every negative value;
            // z2_2's companion builds y2_2(0), which lands here. The ParametersHolder is cast but
            // not read.
            val scope = p1 as org.koin.core.scope.Scope
            p2 as org.koin.core.parameter.ParametersHolder
            // The labeler gets Koin's application (androidApplication; e1_2.c is androidContext).
            ImageLabeler(scope.androidApplication())
        }
    }
}
