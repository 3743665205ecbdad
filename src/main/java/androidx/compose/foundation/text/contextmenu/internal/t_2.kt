/*
 * Holds five bodies behind one Function2, each reading a single captured value and chosen by
 * index. Bodies 1, 2 and 4 pass the changed bits in p2 to composer.s and only call composer.H()
 * when those bits are rejected, while bodies 0 and 3 ignore p2. Body 1 sets up a layout node step
 * by step around a semantics lambda keyed on a pane title. Body 4 keeps a dismiss lambda keyed on
 * its view model, and body 0 returns a label instead of Unit.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.camera.camera2.internal.u0_2
import androidx.compose.animation.core.j1_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.d1_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.StorageSettingsComposables
import com.fenlavel.chat.booper.settings.components.DataPoint
import com.fenlavel.inbox4.ui.DeleteChatDialogComposables
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import fenralia.ComposeResources
import fenralia.ComposeSupport
import composition.ComposeErrors
import slots.ContentSlot
import slots.ContentSlotImpl
import textmenu.TextMenuItem
import androidx.compose.runtime.lowered.*

// Several composable lambdas merged into one class; [index] selects the body that runs.
class t_2(@JvmField val captured: Any?, @JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    // Whatever Int is passed, this form fixes index to 3, which is the dataPointRow body.
    constructor(dataPoint: DataPoint, ignored: Int) : this(dataPoint as Any?, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val item = captured as TextMenuItem
                val composer = p1 as Composer
                // The label is read between a composer.P and composer.J pair and is returned as
                // the result.
                composer.P(666084174)
                val label = item.label
                composer.J()
                return label
            }
            1 -> {
                // captured must be a ColorScheme. Its field b seeds the modifier, and its field d
                // is invoked as the content after the node setters.
                val dialogParams = captured as androidx.compose.material3.ColorScheme
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The pane title string keys the semantics lambda. j6_2(paneTitle, 0) is
                    // rebuilt when composer.O(paneTitle) returns true or when composer.B() gives
                    // the sentinel.
                    val paneTitle = ComposeResources.string(composer, R.string.m3c_dialog)
                    val modifier = SizeKt.r(dialogParams.b, androidx.compose.material3.m_2.a, 0.0f,
                        androidx.compose.material3.m_2.b, 0.0f, 10)
                    val titleChanged = composer.O(paneTitle)
                    var semantics = composer.B()
                    if (titleChanged || semantics === Composer.a_2.a) {
                        semantics = j6_2(paneTitle, 0)
                        composer.t(semantics)
                    }
                    val semanticsBlock = semantics as Function1<Any?, Unit>
                    val modifier1 = modifier.then(androidx.compose.ui.semantics.t_2.c(Modifier.a_2.c, false,
                        semanticsBlock))
                    val boxPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a,
                        true)
                    // Here keyHash comes from composer.K(). The key-hash setter runs only when
                    // composer.g() is true or composer.B() differs from keyHash, whereas s calls
                    // w3_2.b for it every time.
                    val keyHash = composer.K()
                    val localMap = composer.q()
                    val modifier2 = ComposedModifierKt.c(composer, modifier1)
                    val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, boxPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.i
                    if (composer.g() || composer.B() != keyHash) {
                        u0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier2)
                    // The content is invoked after every setter and before composer.v(), so it
                    // falls within this node's span.
                    dialogParams.d.invoke(composer, 0)
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            2 -> {
                val slot: ContentSlot = captured as ContentSlotImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // slot.content() is fetched on each pass, and its result is invoked with flags
                    // 0.
                    slot.content().invoke(composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
            3 -> {
                val dataPoint = captured as DataPoint
                val composer = p1 as Composer
                // The flags come from updateChangedFlags(1), and p2 is not read.
                StorageSettingsComposables.dataPointRow(dataPoint, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
            else -> {
                val viewModel = captured as DeleteChatDialogViewModel
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // This branch covers every index other than 0 to 3. The lambda j1_2(viewModel,
                    // 14) is rebuilt when composer.D(viewModel) returns true or the sentinel is
                    // found, in the same way as the confirm button in s branch 12.
                    val modelChanged = composer.D(viewModel)
                    var onClick = composer.B()
                    if (modelChanged || onClick === Composer.a_2.a) {
                        onClick = j1_2(viewModel, 14)
                        composer.t(onClick)
                    }
                    d1_2.d(onClick as Function0<Unit>, null, false, null, null, null, DeleteChatDialogComposables.dismissButtonContent, composer, 805306368,
                        510)
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
