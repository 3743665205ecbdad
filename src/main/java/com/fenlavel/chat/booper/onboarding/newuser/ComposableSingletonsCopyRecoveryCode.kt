/*
 * Holds ten ComposableLambdaImpl instances as static fields of one object, each created once when
 * the object initializes and each wrapping the INSTANCE of a numbered companion class under a
 * fixed integer key, with false as the last argument for all of them. Callers read these fields
 * rather than building a new lambda each time, so every use shares the same instance.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
// Holder for the composable lambdas of CopyRecoveryCode, keyed by their group keys.
object `ComposableSingletons$CopyRecoveryCodeKt` {
    @JvmField
    val `lambda$1141257669` = ComposableLambdaImpl(1141257669, `ComposableSingletons$CopyRecoveryCodeKt$1`.INSTANCE, false)
    @JvmField
    val `lambda$-1032374778` = ComposableLambdaImpl(-1032374778, `ComposableSingletons$CopyRecoveryCodeKt$3`.INSTANCE, false)
    @JvmField
    val `lambda$-341034409` = ComposableLambdaImpl(-341034409, `ComposableSingletons$CopyRecoveryCodeKt$4`.INSTANCE, false)
    @JvmField
    val `lambda$-1419945138` = ComposableLambdaImpl(-1419945138, `ComposableSingletons$CopyRecoveryCodeKt$5`.INSTANCE, false)
    @JvmField
    val `lambda$-1655218676` = ComposableLambdaImpl(-1655218676, `ComposableSingletons$CopyRecoveryCodeKt$6`.INSTANCE, false)
    @JvmField
    val `lambda$-746628000` = ComposableLambdaImpl(-746628000, `ComposableSingletons$CopyRecoveryCodeKt$7`.INSTANCE, false)
    @JvmField
    val `lambda$1649539994` = ComposableLambdaImpl(1649539994, `ComposableSingletons$CopyRecoveryCodeKt$8`.INSTANCE, false)
    @JvmField
    val `lambda$-356439584` = ComposableLambdaImpl(-356439584, `ComposableSingletons$CopyRecoveryCodeKt$9`.INSTANCE, false)
    @JvmField
    val `lambda$1765061192` = ComposableLambdaImpl(1765061192, `ComposableSingletons$CopyRecoveryCodeKt$10`.INSTANCE, false)
    /**
     * Field order and the class suffix don't line up here: this last field wraps the $2 class,
     * while the fields above go from $1 to $10 without it.
     */
    @JvmField
    val `lambda$-418807119` = ComposableLambdaImpl(-418807119, `ComposableSingletons$CopyRecoveryCodeKt$2`.INSTANCE, false)
}
