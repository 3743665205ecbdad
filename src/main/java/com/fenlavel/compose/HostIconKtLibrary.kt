package com.fenlavel.compose

import androidx.compose.ui.graphics.k1_2
import j1.a0_2

/**
 * HostIcon's lazily built copies of material-icons-extended's Outlined.PhoneAndroid and
 * Outlined.Dns (each cached in a static holder, j1.e1_2 and j1.a0_2) and its getter of
 * Outlined.Cloud (j1.u_2), moved unchanged and kept out of the build: served by
 * androidx.compose.material:material-icons-extended (HostIcon draws Icons.Outlined.*).
 */
private object HostIconKtLibrary {
    fun phoneAndroid(): androidx.compose.ui.graphics.vector.c_2? {
        var icon: androidx.compose.ui.graphics.vector.c_2? = null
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
        return icon
    }

    fun dns(): androidx.compose.ui.graphics.vector.c_2? {
        var icon: androidx.compose.ui.graphics.vector.c_2? = null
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
        return icon
    }

    fun cloud(): androidx.compose.ui.graphics.vector.c_2? {
        var icon: androidx.compose.ui.graphics.vector.c_2? = null
                icon = j1.u_2.a()
        return icon
    }
}
