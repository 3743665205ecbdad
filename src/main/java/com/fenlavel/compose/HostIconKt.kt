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
import j1.a0_2

fun HostIcon(
    host: String?,
    ip: String?,
    size: Float,
    modifier: Modifier,
    composer: androidx.compose.runtime.j,
    changed: Int,
) {
    val restartComposer = composer.i(1733024129)
    // For host, 4 means changed and 2 means unchanged; for ip, 32 means changed and 16 means
    // unchanged. The 0xc00 bits are always set on top of the caller's flags.
    val dirty = changed or (if (restartComposer.O(host)) 4 else 2) or (if (restartComposer.O(ip)) 32 else 16) or 0xc00
    val usedModifier: Modifier
    // The body may be skipped only when the bits under 0x493 equal 1170. In every other case the
    // icon is recomputed or reused below.
    if (restartComposer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        val pref: BeeperBoolPref = LabsPrefs.hideInviteAvatars
        var icon: androidx.compose.ui.graphics.vector.c_2? = null
        val showIcons: Boolean = rememberPrefValue(pref, null, restartComposer, 0, 1)
        // The icon is recomputed only when host or ip is reported changed, or on first
        // composition. Otherwise the remembered icon is reused.
        val keysChanged = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var remembered = restartComposer.B()
        if (keysChanged || remembered === androidx.compose.runtime.j.a_2.a) {
            // Icon depends on the host suffix and is cached per host and ip.
            if (host != null && host.endsWith(".localhost", false)) {
                // Each vector is built at most once per process and then kept in a static field.
                // Later calls reuse it.
                icon = j1.e1_2.a
                if (icon == null) {
                    // The 24×24 default size matches the 24×24 viewport the path coordinates are
                    // drawn in.
                    val builder = androidx.compose.ui.graphics.vector.c_2.a_2(
                        "Outlined.PhoneAndroid",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val fill = k1_2(androidx.compose.ui.graphics.e0_2.b)
                    val pathBuilder = androidx.camera.camera2.internal.b_2.f(16.0f, 1.0f, 8.0f, 1.0f)
                    pathBuilder.b(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f)
                    pathBuilder.m(16.0f)
                    pathBuilder.c(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    pathBuilder.e(8.0f)
                    pathBuilder.c(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    pathBuilder.f(19.0f, 4.0f)
                    pathBuilder.c(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    androidx.camera.camera2.internal.a_2.m(pathBuilder, 17.0f, 18.0f, 7.0f, 18.0f)
                    pathBuilder.f(7.0f, 4.0f)
                    pathBuilder.e(10.0f)
                    pathBuilder.m(14.0f)
                    pathBuilder.a()
                    pathBuilder.h(14.0f, 21.0f)
                    pathBuilder.e(-4.0f)
                    pathBuilder.m(-1.0f)
                    pathBuilder.e(4.0f)
                    pathBuilder.m(1.0f)
                    pathBuilder.a()
                    androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, pathBuilder.a, fill)
                    icon = builder.b()
                    j1.e1_2.a = icon
                }
            } else if (host != null && host.endsWith(".local", false) && ip != null && ad_2.x(ip)) {
                icon = a0_2.a
                if (icon == null) {
                    val builder = androidx.compose.ui.graphics.vector.c_2.a_2(
                        "Outlined.Dns",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val fill = k1_2(androidx.compose.ui.graphics.e0_2.b)
                    val pathBuilder = androidx.compose.ui.graphics.vector.d_2()
                    pathBuilder.h(19.0f, 15.0f)
                    pathBuilder.m(4.0f)
                    pathBuilder.d(5.0f)
                    pathBuilder.m(-4.0f)
                    pathBuilder.e(14.0f)
                    pathBuilder.i(1.0f, -2.0f)
                    pathBuilder.d(4.0f)
                    pathBuilder.c(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    pathBuilder.m(6.0f)
                    pathBuilder.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    pathBuilder.e(16.0f)
                    pathBuilder.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    pathBuilder.m(-6.0f)
                    pathBuilder.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    pathBuilder.a()
                    pathBuilder.h(7.0f, 18.5f)
                    pathBuilder.c(-0.82f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                    pathBuilder.k(0.68f, -1.5f, 1.5f, -1.5f)
                    pathBuilder.k(1.5f, 0.67f, 1.5f, 1.5f)
                    pathBuilder.k(-0.67f, 1.5f, -1.5f, 1.5f)
                    pathBuilder.a()
                    pathBuilder.h(19.0f, 5.0f)
                    pathBuilder.m(4.0f)
                    pathBuilder.d(5.0f)
                    pathBuilder.l(5.0f)
                    pathBuilder.e(14.0f)
                    pathBuilder.i(1.0f, -2.0f)
                    pathBuilder.d(4.0f)
                    pathBuilder.c(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    pathBuilder.m(6.0f)
                    pathBuilder.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    pathBuilder.e(16.0f)
                    pathBuilder.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    pathBuilder.l(4.0f)
                    pathBuilder.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    pathBuilder.a()
                    pathBuilder.h(7.0f, 8.5f)
                    pathBuilder.c(-0.82f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                    pathBuilder.j(6.18f, 5.5f, 7.0f, 5.5f)
                    pathBuilder.k(1.5f, 0.68f, 1.5f, 1.5f)
                    pathBuilder.j(7.83f, 8.5f, 7.0f, 8.5f)
                    pathBuilder.a()
                    androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, pathBuilder.a, fill)
                    icon = builder.b()
                    a0_2.a = icon
                }
            } else if (host != null && host.endsWith(".local", false)) {
                icon = j1.u_2.a()
            }
            // A null host, or one matching no suffix, stores null, and nothing is drawn.
            restartComposer.t(icon)
            remembered = icon
        }
        val rememberedIcon = remembered as androidx.compose.ui.graphics.vector.c_2?
        val companion = Modifier.a_2.c
        // The icon is drawn only when the pref value is true and an icon was found. Both branches
        // still open a keyed group.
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
    // The restart scope is null when nothing was read that could trigger recomposition. Otherwise
    // it is given a lambda that reruns this function with the same host, ip and size.
    val scope: m2_2? = restartComposer.a0()
    if (scope != null) {
        scope.d = HostIconRestartLambda(host, ip, size, usedModifier, changed)
    }
}
