/*
 * Fills the content slot of a Coil subcompose async image by choosing what to draw from the
 * painter's current state. On Success it draws the loaded image through
 * SubcomposeAsyncImageContent. On Loading it emits one rounded, dimmed box sized with the values
 * 66 and 40. Every other state, Error included, gets a box of the same size and shape holding a
 * column and an inner box, which draw the video_thumb_placeholder drawable with an icon aligned on
 * top. On Error it also hands composer.j an ImageLoadErrorLogger, which is kept across calls and
 * rebuilt only when the state or the uri changes.
 */
package com.fenlavel.chat.booper.rageshake

import android.net.Uri
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.w0_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.node.ComposeUiNode
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageKt
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.android.R
import f2.c_2

/**
 * The uri is used only on the Error path, where it goes into the logger's message.
 */
class AsyncImageContent(
    val uri: Uri,
) : ((SubcomposeAsyncImageScope, Composer, Int) -> Unit) {
    override fun invoke(p1: SubcomposeAsyncImageScope, p2: Composer, p3: Int) {
        val subcomposeAsyncImageScope = p1
        val composer = p2
        var intValue = p3

        // When the bits in mask 6 are all clear, bit 4 or bit 2 is set from composer.O on the
        // scope; for example p3 = 0 with O returning false gives intValue = 2.
        if (intValue and 6 == 0) {
            intValue = intValue or (if (composer.O(subcomposeAsyncImageScope)) 4 else 2)
        }
        // 0x13 keeps bits 1, 2 and 16, and the test is false only when exactly 2 and 16 are set;
        // intValue = 2 gives 2 != 18, so the body runs, while intValue = 18 sends control to
        // composer.H() below.
        if (composer.s(intValue and 1, intValue and 0x13 != 18)) {
            // The painter's state is read through o_2.c on every call, so the branch below follows
            // the state's latest value.
            val state = o_2.c(
                subcomposeAsyncImageScope.painter.state,
                composer,
                0
            ).value as AsyncImagePainter.State
            // The success image and the placeholder drawable both use this same scale value.
            val contentScale = h_2.a_2.c
            if (state is AsyncImagePainter.State.Success) {
                composer.P(-1725993935)
                // Only the scope and the content scale are supplied; the trailing 239 goes with
                // the null and default arguments, and the flags pass on intValue's bits from mask
                // 0xE together with 0x30000.
                SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(
                    subcomposeAsyncImageScope,
                    null,
                    null,
                    null,
                    null,
                    contentScale,
                    0.0f,
                    null,
                    false,
                    composer,
                    intValue and 0xE or 0x30000,
                    239
                )
                composer.J()
            } else {
                composer.P(-1725700303)
                // A state that is neither Success nor Loading, such as Error or Empty, takes the
                // placeholder path below.
                val isLoading = state is AsyncImagePainter.State.Loading
                val modifier = Modifier
                val align = d_2.a_2.a
                if (isLoading) {
                    // Dimmed rounded box while the image loads.
                    composer.P(-1725697265)
                    // The size values 66 and 40 and the shape a1.f_2.b(10) match those of the
                    // placeholder box, so the slot keeps its footprint when the state changes.
                    val modifier19 = SizeKt.s(SizeKt.g(modifier, 66f), 40f)
                    val shape = a1.f_2.b(10)
                    val modifier21 = gj.b_2.g(
                        BackgroundKt.b(
                            e0_2.c(e0_2.e, 0.2f, 0.0f, 0.0f, 0.0f, 14),
                            modifier19,
                            d1_2.a
                        ),
                        shape
                    )
                    // The measure policy, hash, local map and materialized modifier are all taken
                    // before the node is opened at composer.G(), and are then written into it by
                    // the w3_2 calls.
                    val measurePolicy = androidx.compose.foundation.layout.s.d(align, false)
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier21)
                    val factory = ComposeUiNode.Companion.b
                    // When composer.l() is null, c_2.F() runs and a NullPointerException is
                    // thrown, so no node is opened.
                    if (composer.l() == null) {
                        c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.u is given the factory only when composer.g() is true; otherwise
                    // composer.r() runs instead.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // The measure policy, local map, hash, apply step and modifier are written in
                    // this order through the ComposeUiNode.Companion setters.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // This closes the one node opened at composer.G() above, and the J that
                    // follows matches P(-1725697265).
                    composer.v()
                    composer.J()
                } else {
                    composer.P(-1724995394)
                    if (state is AsyncImagePainter.State.Error) {
                        // Log the failure once per state and uri.
                        composer.P(-1724976267)
                        // Kotlin's Boolean or is not short-circuiting, so composer.D is called for
                        // both the state and the uri on every pass.
                        val bl3 = composer.D(state)
                        val uri = this.uri
                        val changed = bl3 or composer.D(uri)
                        var obj = composer.B()
                        // A stored logger is reused only while neither value has changed and the
                        // slot read by composer.B holds something other than
                        // Composer.Companion.Empty.
                        if (changed || obj == Composer.Companion.Empty) {
                            obj = ImageLoadErrorLogger(state, uri)
                            composer.t(obj)
                        }
                        composer.j(obj as () -> Unit)
                        composer.J()
                    } else {
                        // For states other than Error, such as Empty, an empty P/J pair keeps this
                        // branch shaped like the Error branch.
                        composer.P(-1724681240)
                        composer.J()
                    }

                    // Placeholder thumbnail with an icon.
                    val boxModifier = gj.b_2.g(SizeKt.s(SizeKt.g(modifier, 66f), 40f), a1.f_2.b(10))
                    // This is the outermost of three nested layout nodes, the box, the column and
                    // the inner box, each opened by its own composer.G() call.
                    val boxPolicy = androidx.compose.foundation.layout.s.d(align, false)
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, boxPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, hashCode, setCompositeKeyHash)
                    val applyNode = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, boxMaterialized)

                    // The column's modifier and its policy built from k_2.e and d_2.a_2.n are
                    // computed before its node is opened, in the same order as for the outer box.
                    val columnModifier = SizeKt.c(modifier, 1.0f)
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.e,
                        d_2.a_2.n,
                        composer,
                        54
                    )
                    val columnHashCode = composer.n().hashCode()
                    val columnLocalMap = composer.q()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    if (composer.l() == null) {
                        c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    w3_2.d(composer, setLocalMap, columnLocalMap)
                    // The hash and apply steps go through one h3_2.l call here, which gets the
                    // composer twice, instead of the separate w3_2.b and w3_2.c calls used for the
                    // outer box.
                    h3_2.l(columnHashCode, composer, setCompositeKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, columnMaterialized)

                    // The inner box holds both the placeholder drawable and the icon, so the icon
                    // can be placed with BoxScopeInstance.align.
                    val innerModifier = SizeKt.c(modifier, 1.0f)
                    val innerPolicy = androidx.compose.foundation.layout.s.d(align, false)
                    val innerHashCode = composer.n().hashCode()
                    val innerLocalMap = composer.q()
                    val innerMaterialized = ComposedModifierKt.c(composer, innerModifier)
                    if (composer.l() == null) {
                        c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, innerPolicy)
                    w3_2.d(composer, setLocalMap, innerLocalMap)
                    h3_2.l(innerHashCode, composer, setCompositeKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, innerMaterialized)
                    // The placeholder painter is given no content description and uses the same
                    // contentScale as the success path.
                    w0_2.a(
                        l2.b_2.a(R.drawable.video_thumb_placeholder, composer, 0),
                        null,
                        SizeKt.c(modifier, 1.0f),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x61b0,
                        104
                    )
                    // The icon has a null content description and is placed at d_2.a_2.e inside
                    // the inner box.
                    val icon = j1.i_2.a()
                    val tint = e0_2.e
                    val iconAlign = d_2.a_2.e
                    v9_2.b(icon, null, BoxScopeInstance.align(modifier, iconAlign), tint, composer, 3120, 0)
                    // These three calls close the inner box, the column and the outer box,
                    // matching the three composer.G() calls; dropping one would leave a node open.
                    composer.v()
                    composer.v()
                    composer.v()
                    composer.J()
                }
                // This matches composer.P(-1725700303), which opened the branch for every state
                // other than Success.
                composer.J()
            }
        } else {
            // When the flag test fails, only composer.H() runs and nothing is drawn.
            composer.H()
        }
    }
}
