/*
 * Runs when called with no arguments. It first sets visibleState to true and then hands the
 * coroutine scope and a new block built around sheetState to n1_2.l.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.material3.nf_2;
import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class ScheduleSendButtonAction implements Function0 {
    public final nf_2 sheetState;
    public final l1_2 visibleState;
    public final CoroutineScope scope;

    public ScheduleSendButtonAction(nf_2 sheetState, l1_2 visibleState, CoroutineScope scope) {
        this.sheetState = sheetState;
        this.visibleState = visibleState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The state is written on the calling thread before n1_2.l is called. Any code that reads
        // visibleState after this call returns sees true.
        this.visibleState.setValue(true);
        // A fresh block instance is created on every invoke; sheetState is handed to that block
        // and not touched here directly.
        n1_2.l(this.scope, null, null, new ScheduleSendDateTimePickerKt$ScheduleSendDateTimePicker$3$1$1(this.sheetState, null), 3);
        return Unit.INSTANCE;
    }
}
