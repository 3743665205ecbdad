package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Holds one-time composable lambda wrappers for settings content. Each field wraps a content
 * lambda in a ComposableLambdaImpl with its own fixed integer key and false as the last argument.
 * Because they live in an object, each wrapper is built once and the same instance is reused on
 * every use.
 */
object SettingsComposables5 {
    @JvmField
    val lambda1 = ComposableLambdaImpl(-335432451, androidx.compose.material3.y2_2(17), false)

    @JvmField
    val lambda2 = ComposableLambdaImpl(-206391322, androidx.compose.foundation.layout.h_2(20), false)

    @JvmField
    val lambda3 = ComposableLambdaImpl(-1014074558, androidx.compose.material3.a3_2(15, 0.toByte()), false)

    /**
     * The Settings*Content classes in this object are all built with the argument 0. Each one gets
     * a distinct key so the wrappers stay apart in the composition.
     */
    @JvmField
    val lambda4 = ComposableLambdaImpl(-345898202, SettingsIconContent(0), false)

    @JvmField
    val lambda5 = ComposableLambdaImpl(562992385, SettingsTitleContent(0), false)

    @JvmField
    val lambda6 = ComposableLambdaImpl(729500330, SettingsSummaryContent(0), false)

    @JvmField
    val lambda7 = ComposableLambdaImpl(365716006, SettingsLabelContent(0), false)

    @JvmField
    val lambda8 = ComposableLambdaImpl(776326372, SettingsTrailingContent(0), false)

    @JvmField
    val lambda9 = ComposableLambdaImpl(1497618834, androidx.compose.foundation.text.selection.o1_2(11), false)

    @JvmField
    val lambda10 = ComposableLambdaImpl(-1228900087, SettingsHeaderContent(0), false)

    @JvmField
    val lambda11 = ComposableLambdaImpl(196529651, androidx.compose.material3.e3_2(4), false)
}
