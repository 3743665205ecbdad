/*
 * Holds nine ComposableLambdaImpl values. Each is created once, when the object is initialized,
 * and pairs a fixed integer key with a body object and false. Callers can share these instances
 * rather than allocate a new lambda on each composition. Several bodies are built from classes
 * that take an integer argument.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.mk_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object SettingsComposableSingletons3 {
    @JvmField
    val lambda1 = ComposableLambdaImpl(553973338, SettingsComposableBodies(1), false)

    @JvmField
    val lambda2 = ComposableLambdaImpl(-1389292842, SettingsScreenBody(), false)

    @JvmField
    val lambda3 = ComposableLambdaImpl(-857781423, SettingsSectionBodies(1), false)

    @JvmField
    val lambda4 = ComposableLambdaImpl(-2074673030, androidx.compose.foundation.text.selection.o1_2(12), false)

    @JvmField
    val lambda5 = ComposableLambdaImpl(-1908597524, SettingsItemBody(), false)

    @JvmField
    val lambda6 = ComposableLambdaImpl(-1470891347, androidx.compose.foundation.lazy.s0_2(9), false)

    @JvmField
    val lambda7 = ComposableLambdaImpl(2027477741, androidx.compose.material.w_2(5), false)

    @JvmField
    val lambda8 = ComposableLambdaImpl(-489200362, androidx.compose.material3.g0_2(6), false)

    @JvmField
    val lambda9 = ComposableLambdaImpl(-380757822, mk_2(13, 0.toByte()), false)
}
