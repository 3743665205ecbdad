/*
 * Holds a fixed set of shared composable lambdas as object-level vals. Each is built once, when
 * the object is first accessed, and the same instance is reused after that, so callers get a
 * stable lambda across recompositions instead of allocating a new one each time. Each entry wraps
 * a lambda object made from a class and a small integer constructor argument. The same class often
 * appears more than once with different arguments, and those entries are distinct lambdas.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectUiContent
import com.fenlavel.chat.booper.connect.ui.PlaceholderSlotLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsButtonLambda3
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda

internal object SettingsComposableSingletons2 {
    /**
     * The first argument is a fixed integer key that identifies the lambda to the composer, so
     * changing one changes that lambda's identity. Every entry passes false as the last argument.
     * None of the values is reassigned, because they are vals on an object.
     */
    val composableLambda0 = ComposableLambdaImpl(-1408969216, androidx.compose.foundation.layout.h_2(21), false)
    val composableLambda1 = ComposableLambdaImpl(758049092, SettingsTextContent(1), false)
    val composableLambda2 = ComposableLambdaImpl(-1873621009, ConnectUiContent(6), false)
    val composableLambda3 = ComposableLambdaImpl(989683608, ButtonSlotLambda(7), false)
    val composableLambda4 = ComposableLambdaImpl(-753373833, PlaceholderSlotLambda(4), false)
    val composableLambda5 = ComposableLambdaImpl(1798536022, ChatAccountsButtonLambda3(3), false)
    val composableLambda6 = ComposableLambdaImpl(55478581, PopoverActionLambda(4), false)
    val composableLambda7 = ComposableLambdaImpl(-1687578860, ChatAccountsComposableLambda(3), false)
    val composableLambda8 = ComposableLambdaImpl(864330995, ButtonContentLambda(4), false)
    val composableLambda9 = ComposableLambdaImpl(-878726446, SettingsSheetContent(0), false)
    val composableLambda10 = ComposableLambdaImpl(1673183409, androidx.compose.material3.g0_2(4), false)
    val composableLambda11 = ComposableLambdaImpl(-69874032, androidx.compose.foundation.text.d_2(6), false)
    /**
     * SettingsActionButton, SettingsDebugButton, SettingsButtonContent and ButtonLambdas each
     * appear twice, with arguments 1 and 0 here or 2 and 1, later at 111 to 114. These are
     * separate entries with their own keys, not duplicates.
     */
    val composableLambda12 = ComposableLambdaImpl(168336148, SettingsActionButton(1), false)
    val composableLambda13 = ComposableLambdaImpl(-1574721293, SettingsDebugButton(1), false)
    val composableLambda14 = ComposableLambdaImpl(-765868879, SettingsButtonContent(2), false)
    val composableLambda15 = ComposableLambdaImpl(1786040976, ButtonLambdas(2), false)
    val composableLambda16 = ComposableLambdaImpl(42983535, androidx.compose.material3.e3_2(3), false)
    val composableLambda17 = ComposableLambdaImpl(-1700073906, ButtonContent(1), false)
    val composableLambda18 = ComposableLambdaImpl(851835949, ConnectListComposableLambda(7), false)
    val composableLambda19 = ComposableLambdaImpl(-891221492, ButtonContentLambda(3), false)
    /**
     * This pairs with composableLambda12. For example, SettingsActionButton(0) here and
     * SettingsActionButton(1) there are two distinct lambda objects with different keys.
     */
    val composableLambda20 = ComposableLambdaImpl(1660688363, SettingsActionButton(0), false)
    val composableLambda21 = ComposableLambdaImpl(1968130325, SettingsDebugButton(0), false)
    val composableLambda22 = ComposableLambdaImpl(225072884, SettingsButtonContent(1), false)
    val composableLambda23 = ComposableLambdaImpl(-1517984557, ButtonLambdas(1), false)
    val composableLambda24 = ComposableLambdaImpl(1033925298, androidx.compose.material3.e3_2(2), false)
    val composableLambda25 = ComposableLambdaImpl(-709132143, ButtonContent(0), false)
    val composableLambda26 = ComposableLambdaImpl(1842777712, ConnectListComposableLambda(6), false)
    val composableLambda27 = ComposableLambdaImpl(99720271, androidx.compose.material.w_2(3), false)
    val composableLambda28 = ComposableLambdaImpl(-1123053879, androidx.compose.material3.s2_2(3), false)
    val composableLambda29 = ComposableLambdaImpl(375025506, androidx.compose.material.z_2(4), false)
    val composableLambda30 = ComposableLambdaImpl(1875633180, ComposableSlotLambda(8), false)
    val composableLambda31 = ComposableLambdaImpl(2015112732, androidx.compose.material3.v2_2(9), false)
    /**
     * This is the only entry whose inner lambda takes two constructor arguments, an Int and a
     * Byte.
     */
    val composableLambda32 = ComposableLambdaImpl(-2020125408, androidx.compose.foundation.lazy.grid.q0_2(8, 0.toByte()), false)
}
