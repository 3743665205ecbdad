/*
 * Start/stop toggle for a stress screen. It shares its state holders with that screen: eight long
 * counters, two text states, a running flag and a job slot. Starting clears all counters and
 * texts, marks the run active, and launches a start block in the given scope that receives only
 * the first two counters. The value the launch returns is stored, so the next call can pass it to
 * stopCollection.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SignalBusStressStartAction implements Function0 {

    /**
     * Eight long holders, each given D(0L) when a new run starts.
     */
    public final androidx.compose.runtime.k1_2 firstCount;

    public final androidx.compose.runtime.k1_2 secondCount;

    public final androidx.compose.runtime.k1_2 thirdCount;

    public final androidx.compose.runtime.k1_2 fourthCount;

    public final androidx.compose.runtime.k1_2 fifthCount;

    public final androidx.compose.runtime.k1_2 sixthCount;

    public final androidx.compose.runtime.k1_2 seventhCount;

    public final androidx.compose.runtime.k1_2 eighthCount;

    /**
     * Read to choose between stopping and restarting, and set true just before the new block is
     * launched.
     */
    public final androidx.compose.runtime.l1_2 running;

    /**
     * Holds the value returned by n1_2.l for the current run and is replaced on each start.
     */
    public final androidx.compose.runtime.l1_2 job;

    public final androidx.compose.runtime.l1_2 firstText;

    public final androidx.compose.runtime.l1_2 secondText;

    /**
     * Scope that the start block is launched in.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public SignalBusStressStartAction(androidx.compose.runtime.k1_2 firstCount, androidx.compose.runtime.k1_2 secondCount, androidx.compose.runtime.k1_2 thirdCount, androidx.compose.runtime.k1_2 fourthCount, androidx.compose.runtime.k1_2 fifthCount, androidx.compose.runtime.k1_2 sixthCount, androidx.compose.runtime.k1_2 seventhCount, androidx.compose.runtime.k1_2 eighthCount, androidx.compose.runtime.l1_2 running, androidx.compose.runtime.l1_2 job, androidx.compose.runtime.l1_2 firstText, androidx.compose.runtime.l1_2 secondText, kotlinx.coroutines.CoroutineScope scope) {
        this.running = running;
        this.job = job;
        this.firstText = firstText;
        this.secondText = secondText;
        this.scope = scope;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
        this.fifthCount = fifthCount;
        this.sixthCount = sixthCount;
        this.seventhCount = seventhCount;
        this.eighthCount = eighthCount;
    }

    // Stops a running collection, or resets the counters and texts and starts a new one.
    @Override // io.ActionCallback
    public final Object invoke() {
        androidx.compose.runtime.l1_2 firstText = this.firstText;
        androidx.compose.runtime.l1_2 running = this.running;
        boolean booleanValue = ((Boolean) running.getValue()).booleanValue();
        androidx.compose.runtime.l1_2 job = this.job;
        if (booleanValue) {
            SignalBusStressScreenKt.stopCollection(job, running);
        } else {
            // stopCollection also runs before a restart, so a leftover value in the job holder
            // from an earlier run is passed to it before the counters are cleared.
            SignalBusStressScreenKt.stopCollection(job, running);
            androidx.compose.runtime.k1_2 firstCount = this.firstCount;
            firstCount.D(0L);
            androidx.compose.runtime.k1_2 secondCount = this.secondCount;
            secondCount.D(0L);
            this.thirdCount.D(0L);
            this.fourthCount.D(0L);
            this.fifthCount.D(0L);
            this.sixthCount.D(0L);
            this.seventhCount.D(0L);
            this.eighthCount.D(0L);
            firstText.setValue("");
            this.secondText.setValue("");
            // The run is marked active before the start block is created and launched.
            running.setValue(Boolean.TRUE);
            // Only the first two counters reach the start block; the other six and both texts are
            // just reset here.
            SignalBusStressScreenKt$SignalBusStressScreen$start$1 startBlock = new SignalBusStressScreenKt$SignalBusStressScreen$start$1(firstCount, secondCount, null);
            job.setValue(kotlinx.coroutines.n1_2.l(this.scope, null, null, startBlock, 3));
        }
        return Unit.INSTANCE;
    }
}
