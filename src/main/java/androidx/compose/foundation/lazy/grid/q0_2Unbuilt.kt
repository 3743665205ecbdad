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
import avatar.GlassInitialsAvatarKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.`ComposableSingletons$AddAccountScreenKt`
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import com.fenlavel.inbox4.ui.Inbox4Screen
import com.fenlavel.inbox4.ui.Inbox4ScreenHost
import com.fenlavel.media.sticker.StickerPackSection
import components.Labels
import errors.ComposeErrors
import icons.CancelIcon
import icons.ContentCopyIcon
import icons.InfoIcon
import icons.ToggleOnIcon
import io.ActionCallback
import app.media.util.StringResources
import app.shape.corner.CornerSizes
import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.lazy.grid.lowered.*
import androidx.compose.material3.lowered.*

// App cases of the R8-merged holder q0_2 (lazy grid) that nothing in the build or the start
// constructs (the app builds its cases 6-9, 20 and the last), kept out of the build (excluded.txt):
// cases 4, 5, 11-13 and 21 are built by nothing, case 10 stands only in AppearanceComposables.lambdaOne,
// which nothing reads, case 14 is built only by ConversationListContent.java (out of both); they call
// composables and classes that no file of the tree holds (connect's ComposableSingletons of
// AddAccountScreen and ChatAccountsScreen, components.Labels, avatar.GlassInitialsAvatarKt,
// shape.corner.CornerSizes, material's minified g1_2) or minified library members the tree lacks.
// q0_2.kt keeps the other cases.
class q0_2Unbuilt(@JvmField val slot: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects slot 20, whatever is passed.
    constructor(slot: Int) : this(20, 0)

    /**
     * The slot never changes after construction, so one instance always runs the same branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (slot) {
        10 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // Slots 10 and 11 differ only in the string resource. 0 or 0x6000 is 24576, and
                // 0x6E is 110.
                Labels.label(
                    StringResources.stringResource(φ, R.string.pref_theme_beeper_light),
                    false,
                    false,
                    null,
                    e0_2.l,
                    null,
                    null,
                    φ,
                    0 or 0x6000,
                    0x6E,
                )
            } else {
                φ.H()
            }
        }
        14 -> androidx.compose.material.g1_2()
        4 -> `ComposableSingletons$AddAccountScreenKt`.addAccountContent(p1 as Composer, p2 as Int)
        5 -> `ComposableSingletons$ChatAccountsScreenKt`.chatAccountsContent(p1 as Composer, p2 as Int)
        11 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                Labels.label(
                    StringResources.stringResource(φ, R.string.pref_category_colors_dark),
                    false,
                    false,
                    null,
                    e0_2.l,
                    null,
                    null,
                    φ,
                    0 or 0x6000,
                    0x6E,
                )
            } else {
                φ.H()
            }
        }
        12 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            // The icon is built on the first call only and then reused from ToggleOnIcon.cache.
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // Build the icon once and cache it.
                var icon = ToggleOnIcon.cache
                if (icon == null) {
                    // All four sizes are 24, so the path coordinates below lie in a 0 to 24
                    // square.
                    val builder = c_2.a_2(
                        "Filled.ToggleOn",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96,
                    )
                    val defaultPath = androidx.compose.ui.graphics.vector.k_2.a
                    val fill = k1_2(e0_2.b)
                    val path = androidx.camera.camera2.internal.b_2.f(17.0f, 7.0f, 7.0f, 7.0f)
                    path.c(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                    path.k(2.24f, 5.0f, 5.0f, 5.0f)
                    path.e(10.0f)
                    path.c(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                    path.k(-2.24f, -5.0f, -5.0f, -5.0f)
                    path.a()
                    path.h(17.0f, 15.0f)
                    path.c(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                    path.k(1.34f, -3.0f, 3.0f, -3.0f)
                    path.k(3.0f, 1.34f, 3.0f, 3.0f)
                    path.k(-1.34f, 3.0f, -3.0f, 3.0f)
                    path.a()
                    c_2.a_2.a(builder, path.a, fill)
                    icon = builder.b()
                    // Storing the built icon means later recompositions skip the path
                    // construction.
                    ToggleOnIcon.cache = icon
                }
                v9_2.b(
                    icon,
                    null,
                    SizeKt.o(Modifier.a_2.c, androidx.compose.material3.k0_2.b),
                    0L,
                    φ,
                    0x30,
                    0x8,
                )
            } else {
                φ.H()
            }
        }
        13 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // The modifiers are applied innermost first: r2_2.j, then the clip shape, then
                // SizeKt.o with 48 as the outermost.
                val modifier = SizeKt.o(
                    GlassInitialsAvatarKt.clip(
                        r2_2.j(
                            Modifier.a_2.c,
                            0f,
                            0f,
                            14f,
                            0f,
                            11,
                        ),
                        CornerSizes.clipShape,
                    ),
                    48f,
                )
                // Inlined centered box: create the layout node and set its properties.
                val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false)
                // These three values are read before the node is opened and are written into it
                // afterwards.
                val keyHash = φ.n().hashCode()
                val localMap = φ.q()
                val materialized = ComposedModifierKt.c(φ, modifier)
                val factory = ComposeUiNode.Companion.b
                // When φ.l() is null, no node is created. The NullPointerException is reached only
                // if invalidApplier returns normally.
                if (φ.l() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                φ.G()
                if (φ.g()) {
                    // Only this branch receives the factory. The other branch receives no factory.
                    φ.u(factory)
                } else {
                    φ.r()
                }
                // The measure policy, local map, key hash and materialized modifier are each
                // written into the node through the ComposeUiNode.Companion entries.
                w3_2.d(φ, ComposeUiNode.Companion.g, measurePolicy)
                w3_2.d(φ, ComposeUiNode.Companion.f, localMap)
                w3_2.b(φ, keyHash, ComposeUiNode.Companion.i)
                w3_2.c(φ, ComposeUiNode.Companion.j)
                w3_2.d(φ, ComposeUiNode.Companion.d, materialized)
                // Same build-once cache as the toggle icon, but held in InfoIcon.cache.
                var icon = InfoIcon.cache
                if (icon == null) {
                    val builder = c_2.a_2(
                        "Filled.Info",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96,
                    )
                    val defaultPath = androidx.compose.ui.graphics.vector.k_2.a
                    val fill = k1_2(e0_2.b)
                    val path = androidx.camera.core.k0_2.g(12.0f, 2.0f)
                    path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.k(4.48f, 10.0f, 10.0f, 10.0f)
                    path.k(10.0f, -4.48f, 10.0f, -10.0f)
                    path.j(17.52f, 2.0f, 12.0f, 2.0f)
                    path.a()
                    path.h(13.0f, 17.0f)
                    path.e(-2.0f)
                    path.m(-6.0f)
                    path.e(2.0f)
                    path.m(6.0f)
                    path.a()
                    path.h(13.0f, 9.0f)
                    path.e(-2.0f)
                    path.f(11.0f, 7.0f)
                    path.e(2.0f)
                    path.m(2.0f)
                    path.a()
                    c_2.a_2.a(builder, path.a, fill)
                    icon = builder.b()
                    InfoIcon.cache = icon
                }
                // The icon is emitted after the node's properties are set and before φ.v().
                v9_2.b(icon, null, null, 0L, φ, 0x30, 0xC)
                φ.v()
            } else {
                φ.H()
            }
        }
        21 -> (p1 as Composer).let { φ ->
            val p_int = p2 as Int
            if (φ.s(p_int and 1, p_int and 3 != 2)) {
                // Same build-once cache, held in ContentCopyIcon.cache.
                var icon = ContentCopyIcon.cache
                if (icon == null) {
                    val builder = c_2.a_2(
                        "Filled.ContentCopy",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96,
                    )
                    val defaultPath = androidx.compose.ui.graphics.vector.k_2.a
                    val fill = k1_2(e0_2.b)
                    val path = androidx.camera.camera2.internal.b_2.f(16.0f, 1.0f, 4.0f, 1.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.m(14.0f)
                    path.e(2.0f)
                    path.f(4.0f, 3.0f)
                    path.e(12.0f)
                    path.f(16.0f, 1.0f)
                    path.a()
                    path.h(19.0f, 5.0f)
                    path.f(8.0f, 5.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.m(14.0f)
                    path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.e(11.0f)
                    path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.f(21.0f, 7.0f)
                    path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    androidx.camera.camera2.internal.a_2.m(path, 19.0f, 21.0f, 8.0f, 21.0f)
                    path.f(8.0f, 7.0f)
                    path.e(11.0f)
                    path.m(14.0f)
                    path.a()
                    c_2.a_2.a(builder, path.a, fill)
                    icon = builder.b()
                    ContentCopyIcon.cache = icon
                }
                // The tint is read from the s field of o2_2, and the final value is 0x4, unlike
                // the 0xC used in slot 15.
                v9_2.b(
                    icon,
                    StringResources.stringResource(φ, R.string.action_copy_pack_url),
                    null,
                    (φ.Q(p2_2.a) as o2_2).s,
                    φ,
                    0,
                    0x4,
                )
            } else {
                φ.H()
            }
        }
        else -> Unit
    }
}
