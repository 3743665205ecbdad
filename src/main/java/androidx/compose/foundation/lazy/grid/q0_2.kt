/*
 * Runs one of several small behaviours each time it is called with two untyped arguments, chosen
 * by the slot number fixed at construction. Most slots treat p1 as a Composer and p2 as an Int of
 * flags, and pass two bits of the flags to φ.s. When φ.s returns true they emit text through li.b,
 * an icon through v9_2.b, or Inbox4Screen. Otherwise they call φ.H. Slot 17 takes a
 * StickerPackSection and an ActionCallback instead, and slot 20 runs Inbox4ScreenHost without
 * reading p2.
 */
package androidx.compose.foundation.lazy.grid



import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.Inbox4Screen
import com.fenlavel.inbox4.ui.Inbox4ScreenHost
import com.fenlavel.media.sticker.StickerPackSection
import errors.ComposeErrors
import icons.CancelIcon
import icons.ContentCopyIcon
import icons.InfoIcon
import icons.ToggleOnIcon
import io.ActionCallback
import app.media.util.StringResources
import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.lazy.grid.lowered.*
import androidx.compose.material3.lowered.*

class q0_2(@JvmField val slot: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects slot 20, whatever is passed.
    constructor(slot: Int) : this(20, 0)

    // Because slot is a val, every call on one instance takes the same branch. The casts are not
    // checked against the slot, so arguments of other types throw ClassCastException.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (slot) {
        1 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            // φ.s gets the lowest flag bit and whether the two lowest bits differ from 2. For
            // example, p2 = 2 gives (0, false), p2 = 3 gives (1, true) and p2 = 0 gives (0, true).
            // Slots 1 and 6 emit nothing; they only call φ.H when φ.s returns false.
            if (!φ.s(p_int and 1, p_int and 3 != 2)) {
                φ.H()
            }
            Unit
        }
        // With any of these slot values, every call throws IllegalArgumentException before either
        // argument is read.
        4, 5, 10, 11, 12, 13, 14, 21 -> throw IllegalArgumentException("q0_2: cases 4, 5, 10, 11, 12, 13, 14, 21 are built by nothing (q0_2Unbuilt.kt)")
        6 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (!φ.s(p_int and 1, p_int and 3 != 2)) {
                φ.H()
            }
            Unit
        }
        7 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            // Slots 7, 9, 16 and 18 differ only in which string resource StringResources resolves
            // with the Composer. The string goes to li.b, and the remaining arguments are zero,
            // null or false.
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                li.b(
                    StringResources.stringResource(φ, R.string.dialog_reset_recovery_key_summary),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    φ,
                    0,
                    0,
                    262142,
                )
            } else {
                φ.H()
            }
        }
        8 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // Unlike the resource-backed text slots, this passes a fixed literal and two
                // values read through φ.Q from p2_2.a and rk_2.a. It also passes 6 as the first
                // int after the Composer and 131066 as the last argument.
                li.b(
                    "Working",
                    null,
                    (φ.Q(p2_2.a) as o2_2).q,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (φ.Q(rk_2.a) as qk_2).h,
                    φ,
                    0 or 0x6,
                    0,
                    131066,
                )
            } else {
                φ.H()
            }
        }
        9 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                li.b(
                    StringResources.stringResource(φ, R.string.pref_notification_keywords_title),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    φ,
                    0,
                    0,
                    262142,
                )
            } else {
                φ.H()
            }
        }
        15 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // The icon's description is the action_cancel string, and the last argument is 0xC
                // rather than a text slot's value.
                v9_2.b(
                    CancelIcon.getIcon(),
                    StringResources.stringResource(φ, R.string.action_cancel),
                    null,
                    0L,
                    φ,
                    0,
                    0xC,
                )
            } else {
                φ.H()
            }
        }
        16 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                li.b(
                    StringResources.stringResource(φ, R.string.sticker_pack_description_label),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    φ,
                    0,
                    0,
                    262142,
                )
            } else {
                φ.H()
            }
        }
        // Nothing is composed here. The callback runs only when the section has a non-null
        // management whose canAdd is true, so a null management or canAdd false does nothing, and
        // the result is Unit either way.
        17 -> (p1 as StickerPackSection).let { stickerPackSection ->
            (p2 as ActionCallback<*>).let { launchStickerPicker ->
                stickerPackSection.management?.takeIf { it.canAdd }?.let {
                    _ -> launchStickerPicker.invoke()
                }
                Unit
            }
        }
        18 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                li.b(
                    StringResources.stringResource(φ, R.string.dialog_camera_permission_request_title),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    φ,
                    0,
                    0,
                    262142,
                )
            } else {
                φ.H()
            }
        }
        19 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // Passes 0 as runComposable's second argument, while slot 20 computes it with
                // updateChangedFlags(1).
                runComposable(φ, 0) { Inbox4Screen() }
            } else {
                φ.H()
            }
        }
        // Skips the φ.s check and never reads p2, so runComposable runs on every call and p2 may
        // be anything, even null.
        20 -> (p1 as Composer).let { φ ->
            runComposable(φ, StringResources.updateChangedFlags(1)) { Inbox4ScreenHost() }
        }
        else -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            // Reached for slots 2 and 3 and for any number not listed above, such as 0, 22 or a
            // negative value, which all show the dialog_pinned_chats_details string. Like slot 8,
            // it reads two values through φ.Q, here the s and k fields, but passes 0 where slot 8
            // passes 6.
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                li.b(
                    StringResources.stringResource(φ, R.string.dialog_pinned_chats_details),
                    null,
                    (φ.Q(p2_2.a) as o2_2).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (φ.Q(rk_2.a) as qk_2).k,
                    φ,
                    0 or 0,
                    0,
                    131066,
                )
            } else {
                φ.H()
            }
        }
    }
}
