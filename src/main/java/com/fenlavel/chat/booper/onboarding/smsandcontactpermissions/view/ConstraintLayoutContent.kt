/*
 * Builds the content of a constraint layout with two boxes. The header box holds a full-width
 * column with a fixed title. The content box holds a layout chosen by the current PermissionState.
 * The scope hands out two references, one attached to each box, and the content box's constraint
 * lambda captures the header reference. Each box, column and row is opened by a fixed sequence of
 * composer calls and must later be closed by a matching run of I() and J() calls, innermost first.
 * After the layout, a callback that captures the scope, start, end and channel is passed to
 * composer.A.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view


import androidx.compose.runtime.lowered.e2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.activity.j_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.layout.lowered.e2.BoxKt
import androidx.compose.foundation.layout.lowered.e2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.lowered.e2.n_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.v1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.lowered.e2.LayoutKt
import androidx.compose.ui.node.lowered.e2.ComposeUiNode
import androidx.compose.ui.node.w0_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import compose.ComposeHelpers
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.d_2
import com.google.accompanist.permissions.PermissionState
import theme.AppTypography

/**
 * Among the constructor values, state is read once per pass to pick the branch. Context reaches
 * only the callback of the permanently-denied text. Start, end and channel reach only the final
 * callback, which is built after the layout.
 */
class ConstraintLayoutContent(
    private val contentTracker: v0_2<Unit>,
    private val compositionSource: w0_2,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: v0_2<*>,
    private val end: v0_2<*>,
    private val channel: d_2<*>,
    private val state: v0_2<PermissionState>,
    private val context: Context
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * When (changedFlags and 0xb) == 2 and u() returns true, the pass ends with x() and does no
     * other work. 0xb keeps bits 0, 1 and 3, so flags of 2 or 6 give 2 and can skip, while 3 or 10
     * cannot. A skipped pass writes nothing to contentTracker or compositionSource and builds no
     * final callback.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        if ((changedFlags and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            contentTracker.value = Unit
            val source = compositionSource
            // Only an Unknown source is moved to Content. Any other value already held in the a
            // field is left alone, so later passes change nothing here.
            if (source.a == CompositionSource.Unknown) {
                source.a = CompositionSource.Content
            }
            scope.d()
            // The references object belongs to this scope, so the refs are created on the scope itself
            scope.c()
            // The first b() result becomes headerRef and the second becomes contentRef. Swapping
            // them swaps which box each constraint lambda is attached to.
            val headerRef = scope.b()
            val contentRef = scope.b()
            // Every modifier built in this method starts from this one value, including the
            // title's padding modifier and the content box's chain.
            val modifierCompanion = g_2.a_2.c
            // The header's constraint lambda is a shared INSTANCE that captures nothing, so it is
            // used directly. The content box's lambda captures headerRef and is kept across passes
            // further down.
            val headerModifier = ConstraintLayoutScope.a(modifierCompanion, headerRef,
                    `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$1$1$1`.INSTANCE)
            composer.f(733328855)
            val boxAlignment = Alignment.a_2.a
            val headerBoxPolicy = BoxKt.c(boxAlignment, false, composer)
            composer.f(-1323940314)
            val headerKey = composer.F()
            val headerLocals = composer.B()
            // Constructor is read once here, as are the setters fetched below as setMeasurePolicy,
            // setLocals and setCompoundKey. All of them are reused by every later box, column and
            // row.
            val constructor = ComposeUiNode.Companion.b
            val headerContent = LayoutKt.c(headerModifier)
            // The same check on v() comes before every block: r_2.S is called whenever v() does
            // not return a c_2.
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            // n() chooses between m(constructor) and C() here, and the same choice repeats in
            // every block.
            if (composer.n()) {
                composer.m(constructor)
            } else {
                composer.C()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, headerBoxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, headerLocals, setLocals)
            val setCompoundKey = ComposeUiNode.Companion.g
            // headerKey was read from F() before the node calls. j_2.o runs only when n() is true
            // or when g() no longer equals that value, and every later block repeats this test
            // with its own key.
            if (composer.n() || composer.g() != headerKey) {
                j_2.o(headerKey, composer, headerKey, setCompoundKey)
            }
            ComposeHelpers.materialize(0, headerContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
            val fillWidth = SizeKt.e(modifierCompanion, 1.0f)
            val horizontalAlignment = Alignment.a_2.n
            composer.f(-483455358)
            val verticalArrangement = androidx.compose.foundation.layout.g_2.c
            val titleColumnPolicy = n_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val titleColumnKey = composer.F()
            val titleColumnLocals = composer.B()
            val titleColumnContent = LayoutKt.c(fillWidth)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(constructor)
            } else {
                composer.C()
            }
            Updater.b(composer, titleColumnPolicy, setMeasurePolicy)
            Updater.b(composer, titleColumnLocals, setLocals)
            if (composer.n() || composer.g() != titleColumnKey) {
                j_2.o(titleColumnKey, composer, titleColumnKey, setCompoundKey)
            }
            ComposeHelpers.materialize(0, titleColumnContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
            val titleFont = AppTypography.titleStyle
            // The style takes AppTypography.titleStyle as its font argument and adds the fixed
            // colour from k1_2.g. The other arguments are left at 0, 0L or null.
            val titleStyle = androidx.compose.ui.text.z_2.a(0, 16777214, k1_2.g(4285813247L), 0L, 0L,
                    0L, null, titleFont, null, null, null)
            // titlePadding is passed for three of the four float arguments of PaddingKt.j, with
            // 0.0f as the last, so changing it changes all three at once.
            val titlePadding = 72f
            TextKt.b("Connect to iMessage", PaddingKt.j(modifierCompanion, titlePadding, titlePadding, titlePadding, 0.0f, 8), 0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65020)
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            // The content box's constraint lambda captures headerRef and is kept between passes.
            // It is rebuilt and stored with E only when headerChanged is true or g() returned the
            // Composer.a_2.a marker; otherwise the stored lambda is reused.
            val headerChanged = android.support.v4.media.session.a_2.t(composer, 1157296644, headerRef)
            var remembered = composer.g()
            if (headerChanged || remembered === Composer.a_2.a) {
                remembered = `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$1$1$3$1`(headerRef)
                composer.E(remembered)
            }
            composer.I()
            // The chain applies contentRef's constraint modifier first, then SizeKt.v with 326f as
            // its second float, then PaddingKt.j with 80f and 68f. The trailing 1 and 5 are passed
            // as given.
            val contentModifier = PaddingKt.j(SizeKt.v(ConstraintLayoutScope.a(modifierCompanion, contentRef, remembered as (Any?) -> Unit), 0.0f, 326f, 1), 0.0f, 80f, 0.0f, 68f,
                    5)
            composer.f(733328855)
            val contentBoxPolicy = BoxKt.c(boxAlignment, false, composer)
            composer.f(-1323940314)
            val contentKey = composer.F()
            val contentLocals = composer.B()
            val contentBoxContent = LayoutKt.c(contentModifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(constructor)
            } else {
                composer.C()
            }
            Updater.b(composer, contentBoxPolicy, setMeasurePolicy)
            Updater.b(composer, contentLocals, setLocals)
            if (composer.n() || composer.g() != contentKey) {
                j_2.o(contentKey, composer, contentKey, setCompoundKey)
            }
            ComposeHelpers.materialize(0, contentBoxContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
            // state is read once here, and every branch test compares this local. One pass
            // therefore never mixes branches, even if the underlying value changes during the
            // pass.
            val permissionState = state.value
            val isGranted = permissionState == PermissionState.Granted
            // rowScope and verticalAlignment are shared by the three non-empty branches, and
            // PlusSeparator is the only call that receives rowScope.
            val rowScope = r0_2.a
            val verticalAlignment = Alignment.a_2.j
            // Granted, Pending and Ready share one branch: a row of SMSEnabled, PlusSeparator and
            // ContactsEnabled inside a full-width column, followed by DefaultTextContent.
            if (isGranted || permissionState == PermissionState.Pending || permissionState == PermissionState.Ready) {
                // Each branch passes its own constant to f at its start, here -672832091, and ends
                // with a single I(). The empty last branch does the same.
                composer.f(-672832091)
                val columnModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(-483455358)
                val columnPolicy = n_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.f(-1323940314)
                val columnKey = composer.F()
                val columnLocals = composer.B()
                val columnContent = LayoutKt.c(columnModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, columnPolicy, setMeasurePolicy)
                Updater.b(composer, columnLocals, setLocals)
                if (composer.n() || composer.g() != columnKey) {
                    j_2.o(columnKey, composer, columnKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, columnContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                val horizontalArrangement = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(693286680)
                val rowPolicy = p0_2.a(horizontalArrangement, verticalAlignment, composer)
                composer.f(-1323940314)
                val rowKey = composer.F()
                val rowLocals = composer.B()
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.n() || composer.g() != rowKey) {
                    j_2.o(rowKey, composer, rowKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, rowContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                // Only the SMS element differs between branches. ContactsEnabled appears in all
                // three non-empty branches, with PlusSeparator between the two elements.
                SMSEnabled(composer, 0)
                PlusSeparator(rowScope, composer, 6)
                ContactsEnabled(composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                DefaultTextContent(composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                composer.I()
            } else if (permissionState == PermissionState.Denied) {
                composer.f(-672831430)
                val columnModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(-483455358)
                val columnPolicy = n_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.f(-1323940314)
                val columnKey = composer.F()
                val columnLocals = composer.B()
                val columnContent = LayoutKt.c(columnModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, columnPolicy, setMeasurePolicy)
                Updater.b(composer, columnLocals, setLocals)
                if (composer.n() || composer.g() != columnKey) {
                    j_2.o(columnKey, composer, columnKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, columnContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                val horizontalArrangement = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(693286680)
                val rowPolicy = p0_2.a(horizontalArrangement, verticalAlignment, composer)
                composer.f(-1323940314)
                val rowKey = composer.F()
                val rowLocals = composer.B()
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.n() || composer.g() != rowKey) {
                    j_2.o(rowKey, composer, rowKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, rowContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                SMSDisabled(composer, 0)
                PlusSeparator(rowScope, composer, 6)
                ContactsEnabled(composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                DefaultTextContent(composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                composer.I()
            } else if (permissionState == PermissionState.PermanentlyDenied) {
                composer.f(-672830761)
                val columnModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(-483455358)
                val columnPolicy = n_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.f(-1323940314)
                val columnKey = composer.F()
                val columnLocals = composer.B()
                val columnContent = LayoutKt.c(columnModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, columnPolicy, setMeasurePolicy)
                Updater.b(composer, columnLocals, setLocals)
                if (composer.n() || composer.g() != columnKey) {
                    j_2.o(columnKey, composer, columnKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, columnContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                val horizontalArrangement = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifierCompanion, 1.0f)
                composer.f(693286680)
                val rowPolicy = p0_2.a(horizontalArrangement, verticalAlignment, composer)
                composer.f(-1323940314)
                val rowKey = composer.F()
                val rowLocals = composer.B()
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(constructor)
                } else {
                    composer.C()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.n() || composer.g() != rowKey) {
                    j_2.o(rowKey, composer, rowKey, setCompoundKey)
                }
                ComposeHelpers.materialize(0, rowContent, v1_2<ComposeUiNode>(composer), composer, 2058660585)
                SMSDisabled(composer, 0)
                PlusSeparator(rowScope, composer, 6)
                ContactsEnabled(composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                // The lambda passed here captures context, and this is the only place in the
                // method that uses it.
                SMSPermanentlyDeniedTextContent(`SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$1$1$4$3$2`(context),
                        composer, 0)
                composer.I()
                composer.J()
                composer.I()
                composer.I()
                composer.I()
            } else {
                composer.f(-672830048)
                composer.I()
            }
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            // The callback is built only on non-skipped passes and only after every block has been
            // closed. It captures scope, start, end and channel before being passed to composer.A.
            val sideEffect = `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$invoke$lambda$13$$inlined$ConstraintLayout$1$1`(scope,
                    start, end, channel)
            val effectsMarker = a0_2.a
            composer.A(sideEffect)
        }
    }
}
