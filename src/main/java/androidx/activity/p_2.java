/*
 * Delivers an immediate result from a result contract to the callback that a result registry holds
 * for a given request code, or stores it there when no callback is attached yet.
 */
package androidx.activity;

import f.ResultCallback;
import f.ResultRegistry;

import g.ResultContract;

import java.io.Serializable;

public final class p_2 implements Runnable {
    public final o_2$f c;
    public final int d;
    public final ResultContract.ImmediateResult f;

    public p_2(o_2$f c, int d, ResultContract.ImmediateResult f1) {
        this.c = c;
        this.d = d;
        f = f1;
    }

    @Override
    public final void run() {
        Serializable result = f.value;
        ResultRegistry registry = this.c;
        // A request code with no key in the registry has no launch to answer, so the result is
        // dropped.
        String key = (String) registry.requestCodeToKey.get(d);
        if (key != null) {
            ResultRegistry.CallbackAndContract entry = (ResultRegistry.CallbackAndContract) registry.keyToCallback.get(key);
            // Without a registered callback the result is kept until one is attached
            if ((entry != null ? entry.callback : null) == null) {
                registry.pendingResults.remove(key);
                registry.parsedResults.put(key, result);
                return;
            }
            ResultCallback callback = entry.callback;
            // The callback fires only if the key was still among the launched keys. Removing the
            // key means a second delivery for the same launch is ignored.
            if (registry.launchedKeys.remove(key)) {
                callback.onResult(result);
            }
        }
    }
}
