/*
 * Draws a small host-type icon chosen from a host name and an optional IP, but only when the
 * boolean read through rememberPrefValue from LabsPrefs.hideInviteAvatars is true. The icon is
 * picked from the host's suffix and cached through the composer. It is recomputed only when the
 * host or ip flags mark a change or the cached slot holds Composer.a_2.a. After the body, a
 * HostIconRestartLambda with this call's arguments is placed in the d field of the scope that a0
 * returns, and that lambda calls HostIcon again.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.m2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.k1_2
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.rememberPrefValue
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cloud
import androidx.compose.material.icons.outlined.Dns
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.foundation.lowered.invokeLowered

fun HostIcon(
    host: String?,
    ip: String?,
    size: Float,
    modifier: Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restartComposer = composer.i(1733024129)
    // Only host and ip go through O, each adding 4 or 2 and 32 or 16, while the size and modifier
    // bits come only from changed and the constant 0xc00. Example: changed = 0 with O true for
    // host and false for ip gives dirty 0xC14. Then dirty and 0x493 is 1040, not 1170, so s gets
    // true as its second argument.
    val dirty = changed or (if (restartComposer.O(host)) 4 else 2) or (if (restartComposer.O(ip)) 32 else 16) or 0xc00
    val usedModifier: Modifier
    if (restartComposer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        val pref: BeeperBoolPref = LabsPrefs.hideInviteAvatars
        var icon: androidx.compose.ui.graphics.vector.c_2? = null
        var showIcons = false
        invokeLowered(restartComposer) { showIcons = rememberPrefValue(pref) }
        // With dirty 0xC14, dirty and 0xe is 4, so keysChanged is true even though the ip bits
        // read 16; a change in either parameter alone triggers the recompute.
        val keysChanged = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var remembered = restartComposer.B()
        // Suffix matching is case-sensitive. With an ip that ad_2.x accepts, "nas.local" gives
        // Dns, and with a null ip it gives Cloud. "NAS.LOCAL" or "example.com" give null, which is
        // stored as well and draws nothing.
        if (keysChanged || remembered === androidx.compose.runtime.Composer.a_2.a) {
            // Icon depends on the host suffix and is cached per host and ip.
            if (host != null && host.endsWith(".localhost", false)) {
                icon = Icons.Outlined.PhoneAndroid
            } else if (host != null && host.endsWith(".local", false) && ip != null && ad_2.x(ip)) {
                icon = Icons.Outlined.Dns
            } else if (host != null && host.endsWith(".local", false)) {
                icon = Icons.Outlined.Cloud
            }
            restartComposer.t(icon)
            remembered = icon
        }
        val rememberedIcon = remembered as androidx.compose.ui.graphics.vector.c_2?
        val companion = Modifier.a_2.c
        // Both branches call P with their own key and end with Y(false), so the call sequence
        // keeps the same shape whether or not the icon is drawn.
        if (showIcons && rememberedIcon != null) {
            restartComposer.P(-1279427475)
            v9_2.b(
                rememberedIcon,
                "cloud",
                r2_2.j(SizeKt.o(companion, size), 0.0f, 0.0f, 4f, 0.0f, 11),
                0L,
                restartComposer,
                48,
                8,
            )
            restartComposer.Y(false)
        } else {
            restartComposer.P(-1279254495)
            restartComposer.Y(false)
        }
        usedModifier = companion
    } else {
        restartComposer.H()
        usedModifier = modifier
    }
    // When a0 returns null, no restart lambda is stored.
    val scope: m2_2? = restartComposer.a0()
    if (scope != null) {
        scope.d = HostIconRestartLambda(host, ip, size, usedModifier, changed)
    }
}

/** Reruns HostIcon with the same host, ip, size and modifier, and the caller's flags marked forced. */
class HostIconRestartLambda(
    private val host: String?,
    private val ip: String?,
    private val size: Float,
    private val modifier: Modifier,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * The Int argument is ignored. The new flags come only from the captured changed value with
     * its lowest bit set, run through StringResources.updateChangedFlags.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, ignored: Int) {
        HostIcon(host, ip, size, modifier, composer, app.media.util.StringResources.updateChangedFlags(changed or 1))
    }
}
