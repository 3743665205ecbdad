/*
 * Ties an AuthenticationManager to a lifecycle: on start it calls e() when the view model's check
 * passes, and on destroy it cancels the manager's running jobs, resets its counter and calls a()
 * on g. Every other lifecycle event is ignored.
 */
package androidx.biometric.internal;

import androidx.biometric.internal.viewmodel.AuthenticationViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.l1_2;

public final class r_2 implements LifecycleEventObserver {

    public final AuthenticationManager c;

    public r_2(AuthenticationManager authenticationManager) {
        this.c = authenticationManager;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AuthenticationManager authenticationManager = this.c;
        AuthenticationViewModel authenticationViewModel = authenticationManager.c;
        switch (event) {
            case ON_START:
                // e() runs only when r() on the view model's c returns true; otherwise start does
                // nothing.
                if (authenticationViewModel.c.r()) {
                    authenticationManager.e();
                    return;
                }
                return;
            case ON_DESTROY:
                // Cancels the manager's job and nulls the field so a later start cannot reuse a
                // cancelled job; a null field means nothing was running.
                authenticationManager.i = false;
                JobSupport jobSupport = authenticationManager.j_2;
                if (jobSupport != null) {
                    jobSupport.h(null);
                }
                authenticationManager.j_2 = null;
                // The pending holder itself is kept, but its job is cancelled and cleared so it
                // can be filled again.
                w_2 pending = authenticationManager.f;
                if (pending != null) {
                    l1_2 job = pending.a;
                    if (job != null) {
                        job.h(null);
                    }
                    pending.a = null;
                }
                // Resets the counter held in p to zero before calling a() on g.
                authenticationViewModel.p.set(0);
                authenticationManager.g.a();
                return;
            default:
                return;
        }
    }
}
