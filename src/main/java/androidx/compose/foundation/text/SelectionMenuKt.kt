/*
 * Two composable wrappers pass a selection manager's menu state and the menu items to one shared
 * builder. When s returns false they call H instead of the body. Each then registers a restart
 * callback that can repeat the call with the same arguments. A suspend helper packs five booleans
 * from a TextFieldSelectionManager into one bit mask.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.lowered.*

fun selectionContextMenu(
    selectionManager: SelectionManager,
    menuItems: ComposableLambdaImpl,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.i(-614342087)
    // Unlike textFieldContextMenu, the manager bit is always recomputed and menuItems is never
    // checked. Example: changed = 0 with D true gives dirty = 4; 4 and 0x13 is 0, not 18, so s
    // gets true.
    val dirty = (if (restartComposer.D(selectionManager)) 4 else 2) or changed
    if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
        restartComposer.P(-1009319487)
        androidx.compose.foundation.text.contextmenu.internal.g0_2.b(selectionManager.d(), menuItems, restartComposer, 48)
        restartComposer.Y(false)
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ComposeLambdaAdapter(changed, 0, selectionManager, menuItems)
    }
}

fun textFieldContextMenu(
    textFieldSelectionManager: TextFieldSelectionManager,
    menuItems: ComposableLambdaImpl,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.i(1533506138)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.D(textFieldSelectionManager)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Example: changed = 0, with D true for the manager and false for menuItems, gives dirty = 4
    // or 16 = 20; masked with 0x70, this passes 16 to the builder.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.D(menuItems)) 32 else 16
    }
    if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
        restartComposer.P(-885604480)
        androidx.compose.foundation.text.contextmenu.internal.g0_2.b(
            textFieldSelectionManager.o(), menuItems, restartComposer, dirty and 0x70
        )
        restartComposer.Y(false)
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = TextFieldContextMenuUpdater(textFieldSelectionManager, menuItems, changed)
    }
}

/**
 * e, g, f, h and d map to bits 1, 2, 4, 8 and 16 in that order; for example, only the first and
 * third being true gives 1 or 4 = 5.
 */
suspend fun computeMenuAvailability(textFieldSelectionManager: TextFieldSelectionManager): b2_2 {
    textFieldSelectionManager.A()
    val cut = textFieldSelectionManager.e()
    val paste = textFieldSelectionManager.g()
    val copy = textFieldSelectionManager.f()
    val autofill = textFieldSelectionManager.h()
    val selectAll = textFieldSelectionManager.d()

    val cutBit = if (cut) 1 else 0
    val pasteBit = if (paste) 2 else 0
    val copyBit = if (copy) 4 else 0
    val autofillBit = if (autofill) 8 else 0
    val selectAllBit = if (selectAll) 16 else 0

    return b2_2(
        cutBit or
            pasteBit or
            copyBit or
            autofillBit or
            selectAllBit
    )
}

suspend fun computeSelectionStateMenuAvailability(textFieldSelectionState: TextFieldSelectionState) {
    // Always throws.
    throw NullPointerException()
}
