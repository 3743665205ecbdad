/*
 * Exposes describeSound from Noises$prepare$1 as a Function1, casting each argument to
 * LoadableSound first.
 */
package com.fenlavel.sounds;

public final class NoisePrepareMapper implements kotlin.jvm.functions.Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return Noises$prepare$1.describeSound((LoadableSound) obj);
    }
}
