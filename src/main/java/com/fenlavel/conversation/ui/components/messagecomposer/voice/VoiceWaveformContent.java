/*
 * Holds every argument of a WaveformKt.Waveform call and replays them with a supplied Composer
 * when invoke runs. Those arguments are an ImmutableList, three floats, a Modifier, three long
 * values named as colors, two callbacks, a key, an enabled flag and a stop callback. Two changed
 * ints and a default int travel with them. Only the first changed int is altered on the way, and
 * the Integer passed to invoke is unboxed and otherwise unused.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class VoiceWaveformContent implements kotlin.jvm.functions.Function2 {
    public final kotlinx.collections.immutable.ImmutableList data;
    public final float width;
    public final float height;
    public final float strokeWidth;
    public final Modifier modifier;
    public final long activeColor;
    public final long inactiveColor;
    public final long progressColor;
    public final kotlin.jvm.functions.Function0 onSeek;
    public final kotlin.jvm.functions.Function1 onProgress;
    public final Object key;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onStop;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * j12 and j13 fill inactiveColor and progressColor, and actionCallback and actionCallback2
     * fill onSeek and onStop. The three longs share a type, as do the two Function0 values, so
     * swapped arguments still compile.
     */
    public VoiceWaveformContent(kotlinx.collections.immutable.ImmutableList immutableList2, float width, float height, float strokeWidth, Modifier modifier, long activeColor, long j12, long j13, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 onProgress, Object key, boolean enabled, kotlin.jvm.functions.Function0 actionCallback2, int i, int i2, int i3) {
        this.data = immutableList2;
        this.width = width;
        this.height = height;
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.activeColor = activeColor;
        this.inactiveColor = j12;
        this.progressColor = j13;
        this.onSeek = actionCallback;
        this.onProgress = onProgress;
        this.key = key;
        this.enabled = enabled;
        this.onStop = actionCallback2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // Bit 0 is added only to the first group, so changedFlags 0 goes in as 1. changedFlags1
        // passes through updateChangedFlags without it.
        int changedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        int changedFlags1 = StringResources.updateChangedFlags(this.changedFlags1);
        kotlinx.collections.immutable.ImmutableList waveform = this.data;
        float width = this.width;
        float height = this.height;
        float strokeWidth = this.strokeWidth;
        // Despite its name, waveform2 holds the Modifier, not the list. It fills Waveform's fifth
        // argument.
        Modifier waveform2 = this.modifier;
        long activeColor = this.activeColor;
        long inactiveColor = this.inactiveColor;
        long progressColor = this.progressColor;
        kotlin.jvm.functions.Function0 onSeek = this.onSeek;
        kotlin.jvm.functions.Function1 onProgress = this.onProgress;
        Object key = this.key;
        boolean enabled = this.enabled;
        kotlin.jvm.functions.Function0 onStop = this.onStop;
        // The unqualified defaultFlags here is the field, passed without updateChangedFlags.
        WaveformKt.Waveform(waveform, width, height, strokeWidth, waveform2, activeColor, inactiveColor, progressColor, onSeek, onProgress, key, enabled, onStop, composer, changedFlags, changedFlags1, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
