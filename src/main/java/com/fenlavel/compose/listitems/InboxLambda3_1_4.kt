package com.fenlavel.compose.listitems

// No-op callback for the second preview item
internal object InboxLambda3_1_4 :
    () -> Unit {
    /**
     * The body is empty, so invoking this callback changes nothing.
     */
    public override operator fun invoke() {
    }
}
