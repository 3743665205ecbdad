/*
 * Acts as a two-argument function object whose behavior is fixed by id: invoke switches on it
 * across 24 numbered branches and a fallback. Most branches treat first as a Composer and second
 * as an Int of change flags, and pass bit 0 of those flags and a bits 0-1 test to composer.s.
 * Depending on the result, they either emit content or call composer.H(). Branches 0, 3, 20 and 21
 * take other argument types, branch 5 ignores both, and the fallback builds an object from a
 * scope. Every branch casts without checking, so arguments whose runtime types do not match the
 * branch for this id fail the cast.
 */
package androidx.compose.foundation.lazy

import android.os.RemoteException

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.y1_2
import androidx.compose.material3.SheetValue
import androidx.compose.material3.li
import androidx.compose.material3.SheetState
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.material3.vb_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode

import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import com.fenlavel.chat.booper.onboarding.OrientationLockKt
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderKt
import com.fenlavel.compose.pinneditems.PinnedItemPlaceholderKt
import com.fenlavel.conversation.ui.components.content.util.ContentStore
import com.fenlavel.conversation.ui.components.content.util.ContentUtil
import com.fenlavel.inbox4.ui.EditLabelDetailsScreenKt
import com.fenlavel.inbox4.ui.components.SheetSlots
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.l1_2
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class LazyComposableLambda2(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    // Discards its first argument and keeps only id, so instances built with the same id but
    // different first values behave identically.
    constructor(unused: Int, id: Int) : this(id)

    // modifier is read once so every layout branch starts from the same Modifier.a_2.c value.
    // Branches 0, 3, 4, 21 and the fallback return what their call or property yields; the rest
    // return Unit.
    override fun invoke(first: Any?, second: Any?): Any? {
        val modifier = Modifier.a_2.c
        return when (id) {
            0 -> {
                // Only second is used here; first may be anything, and the state's h() then i() go
                // to yi.d_2.E in that order.
                val state = second as LazyListState
                yi.d_2.E(state.h(), state.i())
            }

            1 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // For changed = 2 the test passes (0, false); for changed = 3 it passes (1, true).
                // This branch acts only when composer.s returns false, and then only calls
                // composer.H().
                if (!composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.H()
                }
                Unit
            }

            2 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // Same flag test and body as branch 1; nothing is emitted either way.
                if (!composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.H()
                }
                Unit
            }

            // Returns field a of second, which must be a v2.a_2; first is ignored.
            3 -> {
                (second as v2.a_2).a
            }

            4 -> {
                // Both arguments are forwarded unchanged, so content receives the caller's flags
                // exactly.
                `ComposableSingletons$ChatAccountsScreenKt`.content(first as androidx.compose.runtime.Composer, second as Int)
            }

            5 -> {
                // Ignores both arguments and returns Unit.
                Unit
            }

            6 -> {
                val composer = first as androidx.compose.runtime.Composer
                // second is not read; the flag value passed on comes from ag.m_2.Z(1), not from
                // the caller.
                OrientationLockKt.LockOrientation(composer, ag.m_2.Z(1))
                Unit
            }

            7 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // Unlike branches 1, 2 and 14, content is passed only when composer.s returns
                // true, as with changed = 3, which gives (1, true); changed = 2 gives (0, false)
                // and reaches composer.H().
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    li.b(ag.m_2.U(composer, R.string.image_editor_move_and_scale_title), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.H()
                }
                Unit
            }

            8 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Same call shape as branch 7, differing only in the string resource.
                    li.b(ag.m_2.U(composer, R.string.action_clear_cache_media_summary), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.H()
                }
                Unit
            }

            9 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = ag.m_2.U(composer, R.string.account_explore_benefits)
                    val typographyLocal: t3_2 = rk_2.a
                    // Both the style and the placeholder's argument come from field k of the value
                    // held under rk_2.a, read through composer.Q twice.
                    val style = (composer.Q(typographyLocal) as qk_2).k
                    li.b(text, PlaceholderKt.placeholder(modifier, (composer.Q(typographyLocal) as qk_2).k,
                        0.0f, composer, 13), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 131068)
                } else {
                    composer.H()
                }
                Unit
            }

            10 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Same call shape as branch 7 with a different string.
                    li.b(ag.m_2.U(composer, R.string.pref_conversation_background_shader_title), null,
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.H()
                }
                Unit
            }

            11 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The painter from l2.b_2.a and a modifier passed through SizeKt.o with 40 go
                    // to v9_2.a, with null as the second argument.
                    v9_2.a(l2.b_2.a(R.drawable.google_neutral_rd_na, composer, 0), null,
                        SizeKt.o(modifier, 40), 0L, composer, Painter.`$stable` or 0x1b0, 8)
                } else {
                    composer.H()
                }
                Unit
            }

            12 -> {
                val composer = first as androidx.compose.runtime.Composer
                // Like branch 6, second is ignored and the flag passed on is ag.m_2.Z(1).
                f2.c_2.f(composer, ag.m_2.Z(1))
                Unit
            }

            13 -> {
                val composer = first as androidx.compose.runtime.Composer
                // The flag passed to PinnedItemPlaceholder is ag.m_2.Z(7), not the caller's value.
                PinnedItemPlaceholderKt.PinnedItemPlaceholder(composer, ag.m_2.Z(7))
                Unit
            }

            14 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // Same inverted test as branch 1: only the false result leads to composer.H().
                if (!composer.s(changed and 1, (changed and 3) != 2)) {
                    composer.H()
                }
                Unit
            }

            15 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The second argument is r2_2.f(modifier, 16) and the third is field q of the
                    // value under p2_2.a; the flag argument after composer is 48 rather than 0.
                    li.b(ag.m_2.U(composer, R.string.cv_message_fallback_state), r2_2.f(modifier, 16),
                        (composer.Q(p2_2.a) as o2_2).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 48, 0, 262136)
                } else {
                    composer.H()
                }
                Unit
            }

            16 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Builds the Filled.MyLocation icon once and caches it
                    var icon = i1.t0_2.a
                    // The path work below runs only while i1.t0_2.a is null; once assigned, later
                    // compositions reuse that same icon object.
                    if (icon == null) {
                        // The builder is named Filled.MyLocation with four 24.0f values, and every
                        // path coordinate below falls between 1 and 23.
                        val builder = androidx.compose.ui.graphics.vector.c_2.a_2("Filled.MyLocation",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPathData = androidx.compose.ui.graphics.vector.k_2.a
                        val fill = k1_2(androidx.compose.ui.graphics.e0_2.b)
                        // The path starts at (12, 8) and is built as three runs of calls, each
                        // ending with path.a().
                        val path = androidx.camera.core.k0_2.g(12.0f, 8.0f)
                        path.c(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                        path.k(1.79f, 4.0f, 4.0f, 4.0f)
                        path.k(4.0f, -1.79f, 4.0f, -4.0f)
                        path.k(-1.79f, -4.0f, -4.0f, -4.0f)
                        path.a()
                        path.h(20.94f, 11.0f)
                        path.c(-0.46f, -4.17f, -3.77f, -7.48f, -7.94f, -7.94f)
                        path.f(13.0f, 1.0f)
                        path.e(-2.0f)
                        path.m(2.06f)
                        path.b(6.83f, 3.52f, 3.52f, 6.83f, 3.06f, 11.0f)
                        path.f(1.0f, 11.0f)
                        path.m(2.0f)
                        path.e(2.06f)
                        path.c(0.46f, 4.17f, 3.77f, 7.48f, 7.94f, 7.94f)
                        path.f(11.0f, 23.0f)
                        path.e(2.0f)
                        path.m(-2.06f)
                        path.c(4.17f, -0.46f, 7.48f, -3.77f, 7.94f, -7.94f)
                        path.f(23.0f, 13.0f)
                        path.m(-2.0f)
                        path.e(-2.06f)
                        path.a()
                        path.h(12.0f, 19.0f)
                        path.c(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f)
                        path.k(3.13f, -7.0f, 7.0f, -7.0f)
                        path.k(7.0f, 3.13f, 7.0f, 7.0f)
                        path.k(-3.13f, 7.0f, -7.0f, 7.0f)
                        path.a()
                        // The path data path.a and the fill from e0_2.b are added to the builder
                        // before builder.b() produces the icon.
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, fill)
                        icon = builder.b()
                        i1.t0_2.a = icon
                    }
                    // The icon is labelled with the room_info_action_search string.
                    v9_2.b(icon, ag.m_2.U(composer, R.string.room_info_action_search), null, 0L, composer, 0,
                        12)
                } else {
                    composer.H()
                }
                Unit
            }

            17 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    li.b(ag.m_2.U(composer, R.string.poll_leave_message), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.H()
                }
                Unit
            }

            18 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The caller's flags are not forwarded; EditLabelDetailsContent always
                    // receives 0.
                    EditLabelDetailsScreenKt.EditLabelDetailsContent(composer, 0)
                } else {
                    composer.H()
                }
                Unit
            }

            19 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Each callback is created only when composer.B() returns the Composer.a_2.a
                    // sentinel and is then stored with composer.t; otherwise the value
                    // composer.B() returned is reused, so later passes keep the same lambda
                    // objects.
                    var remembered = composer.B()
                    val empty = androidx.compose.runtime.Composer.a_2.a
                    if (remembered === empty) {
                        remembered = androidx.compose.foundation.text.d0_2(23)
                        composer.t(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val dismissRequest = remembered as () -> Unit
                    val value = SheetValue.Expanded
                    var rememberedFirst = composer.B()
                    if (rememberedFirst === empty) {
                        // Both callbacks come from identical b_2(28) constructor calls but are
                        // stored separately, so they are distinct objects.
                        rememberedFirst = androidx.activity.compose.b_2(28)
                        composer.t(rememberedFirst)
                    }
                    val firstCallback = rememberedFirst as Function0<*>
                    var rememberedSecond = composer.B()
                    if (rememberedSecond === empty) {
                        rememberedSecond = androidx.activity.compose.b_2(28)
                        composer.t(rememberedSecond)
                    }
                    val secondCallback = rememberedSecond as Function0<*>
                    // The SheetState itself is rebuilt on every pass from the two remembered
                    // callbacks and SheetValue.Expanded, while SheetSlots supplies the drag-handle
                    // and content slots.
                    vb_2.a(dismissRequest, null, SheetState(firstCallback, secondCallback, value), 0.0f, false, null, 0L, 0L, 0.0f, 0L,
                        SheetSlots.dragHandle, null, null,
                        SheetSlots.sheetContent, composer, 6, 3078, 7162)
                } else {
                    composer.H()
                }
                Unit
            }

            20 -> {
                val node = first as com.google.maps.android.compose.k1_2
                val floatValue = second as Float
                // first must be the maps k1_2 node and second a Float; the value reaches
                // delegate.a.K0.
                val delegate = node.b
                try {
                    delegate.a.K0(floatValue)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                Unit
            }

            21 -> {
                val saveable = second as l1_2
                // Returns what saveable.a() yields; first is ignored.
                saveable.a()
            }

            22 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The scroll modifier is y1_2.c applied to y1_2.a(composer), then materialized
                    // through ComposedModifierKt.c before it is written onto the node.
                    val scrollModifier = y1_2.c(modifier, y1_2.a(composer), false, 14)
                    val measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.d_2.a_2.m, composer, 0)
                    // The key hash, local map and materialized modifier are all read before
                    // composer.G(), then written through the w3_2 calls below.
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap: CompositionLocalMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, scrollModifier)
                    val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                    // When composer.l() is null, f2.c_2.F() runs and a NullPointerException is
                    // thrown, so nothing after this line executes.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // factory is handed to composer.u only when composer.g() is true; otherwise
                    // composer.r() is called and factory is never invoked.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // Each w3_2 call pairs a value with one of the ComposeUiNode.Companion keys g,
                    // f, i, j and d; the hash goes through w3_2.b and key j takes no value.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    li.b(ag.m_2.U(composer, R.string.dialog_smart_copy_summary), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle.a((composer.Q(rk_2.a) as qk_2).k, (composer.Q(p2_2.a) as o2_2).q, 0L,
                            null, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 131070)
                    ag.m_2.b(composer, SizeKt.g(modifier, 24))
                    val painter = l2.b_2.a(R.drawable.long_press_copy, composer, 0)
                    val imageModifier = SizeKt.e(SizeKt.u(modifier, 600, 0.0f, 2), 1.0f)
                    androidx.compose.foundation.w0_2.a(painter,
                        ag.m_2.U(composer, R.string.cd_smart_copy_longpress), imageModifier, null,
                        null, 0.0f, null, composer, Painter.`$stable` or 0x180, 120)
                    // The text, the ag.m_2.b call and the image all run between composer.G() and
                    // this composer.v() call; new children belong inside that span.
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }

            23 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = ag.m_2.U(composer, R.string.dialog_delete_label_title)
                    // The style here is field g of the rk_2.a value rather than k, and the third
                    // argument is field q of the p2_2.a value.
                    val style = (composer.Q(rk_2.a) as qk_2).g
                    li.b(text, null, (composer.Q(p2_2.a) as o2_2).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 131066)
                } else {
                    composer.H()
                }
                Unit
            }

            else -> {
                // Every id outside 0..23, negatives included, lands here and needs first to be a
                // org.koin.core.scope.Scope.
                val scope = first as org.koin.core.scope.Scope
                // Both dependencies are fetched from the scope by class with two null arguments
                // and cast, so a different returned type fails the cast; e1_2.c receives the scope
                // itself.
                ContentUtil(scope.a(ContentStore::class, null, null) as ContentStore, e1_2.c(scope),
                    scope.a(ib.a_2::class, null, null) as ib.a_2)
            }
        }
    }
}
