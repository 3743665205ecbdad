/*
 * Runnable holding a task code and two objects that, when run, performs one posted action chosen
 * by the code: delivering an authentication result, a camera session close, a player playback-info
 * update, a bitmap hand-off, fetching the Choreographer for frame collection, filling a deferred
 * slot once, or running a session task. The general constructor takes the code directly; the
 * session constructor fixes it at 6, which like any code above 5 takes the default branch. Case 2
 * counts down the player's pending operations and applies the update only when that count reaches
 * zero.
 */
package androidx.biometric.internal;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Choreographer;

import androidx.media3.common.i0_2;
import androidx.media3.exoplayer.j0_2;
import androidx.media3.exoplayer.j1_2;
import androidx.media3.exoplayer.n1_2;
import androidx.media3.exoplayer.r0_2;
import androidx.media3.transformer.v0_2;

import io.sentry.SentryLevel;
import io.sentry.g0_2;

import java.util.Arrays;
import java.util.List;

public final class u_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object f;

    public u_2(androidx.media3.session.s session, androidx.media3.session.q_2.e_2 info, Runnable task) {
        this.c = 6;
        this.d = session;
        this.f = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0: {
                v_2 callbackHandler = (v_2) this.d;
                prompt.AuthPrompt.Result result = (prompt.AuthPrompt.Result) this.f;
                callbackHandler.d.c(result);
                return;
            }
            case 1: {
                androidx.camera.camera2.internal.compat.b_2.c_2 callbackWrapper = (androidx.camera.camera2.internal.compat.b_2.c_2) this.d;
                CameraCaptureSession session = (CameraCaptureSession) this.f;
                callbackWrapper.a.onClosed(session);
                return;
            }
            case 2: {
                j0_2 player = (j0_2) this.d;
                r0_2.e_2 update = (r0_2.e_2) this.f;
                // Subtracts the operations this update covers from the player's pending count K;
                // with K at 3 and update.c at 2 the count becomes 1 and the update is not applied
                // yet.
                int pending = player.K -= update.c;
                boolean hasDiscontinuity = update.d;
                boolean changed = true;
                // A discontinuity is stored in L and M so it is not lost when the update itself is
                // deferred.
                if (hasDiscontinuity) {
                    player.L = update.e;
                    player.M = true;
                }
                if (pending == 0) {
                    i0_2 newTimeline = update.b.a;
                    boolean oldTimelineEmpty = player.n0.a.p();
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, o0 and p0 are reset to -1
                    // and 0.
                    if (!oldTimelineEmpty && newTimeline.p()) {
                        player.o0 = -1;
                        player.p0 = 0L;
                    }
                    if (!newTimeline.p()) {
                        List list = Arrays.asList(((n1_2) newTimeline).l);
                        // The new timeline's l entries must pair one to one with player.q, because
                        // each is copied by index into the matching holder's c.
                        util.Checks.verify(list.size() == player.q.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((j0_2.d_2) player.q.get(index)).c = (i0_2) list.get(index);
                        }
                    }
                    boolean pendingDiscontinuity = player.M;
                    // Stays at this value unless a changed discontinuity computes a position
                    // below.
                    long position = -9223372036854775807L;
                    if (pendingDiscontinuity) {
                        int bothEmpty = update.b.a.p() && player.n0.a.p() ? 1 : 0;
                        boolean samePeriod = update.b.b.equals(player.n0.b);
                        int samePosition = update.b.d == player.n0.s ? 1 : 0;
                        // The discontinuity counts as no change when both timelines are empty, or
                        // when the period id and the position both match the current playback
                        // info.
                        if (bothEmpty != 0 || samePeriod && samePosition != 0) {
                            changed = false;
                        }
                        if (changed) {
                            windowIndex = player.E();
                            // For a non-empty timeline with b() false on the period id, the
                            // position is the period position plus the e offset of the period
                            // looked up by uid; otherwise the update's raw d is used.
                            if (!newTimeline.p() && !update.b.b.b()) {
                                j1_2 playbackInfo = update.b;
                                androidx.media3.exoplayer.source.t_2.b_2 periodId = playbackInfo.b;
                                long periodPosition = playbackInfo.d;
                                Object periodUid = periodId.a;
                                i0_2.b_2 period = player.p;
                                newTimeline.g(periodUid, period);
                                position = periodPosition + period.e;
                            } else {
                                position = update.b.d;
                            }
                        }
                    } else {
                        changed = false;
                    }
                    // Clears the pending flag before q1 so the next update starts fresh;
                    // windowIndex stays -1 unless a change was found.
                    player.M = false;
                    player.q1(update.b, 1, changed, player.L, position, windowIndex, false);
                }
                return;
            }
            case 3:
                ((v0_2) this.d).j((Bitmap) this.f);
                return;
            case 4: {
                io.sentry.android.core.internal.util.n_2 frameCollector = (io.sentry.android.core.internal.util.n_2) this.d;
                g0_2 logger = (g0_2) this.f;
                try {
                    // Choreographer.getInstance throws on a thread without a looper, so the
                    // failure is caught and logged at ERROR instead of escaping the runnable, and
                    // w keeps its previous value.
                    frameCollector.w = Choreographer.getInstance();
                } catch (Throwable e) {
                    logger.b(SentryLevel.ERROR,
                            "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                            e);
                }
                return;
            }
            case 5: {
                deferred.DeferredSlot slot = (deferred.DeferredSlot) this.d;
                inject.ValueSource source = (inject.ValueSource) this.f;
                // A slot can be filled only once; any delegate other than EMPTY means it was
                // already provided.
                if (slot.delegate != deferred.DeferredSlot.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                handlers.PendingHandler pendingHandler;
                // Taking and clearing the handler and setting the delegate happen under the slot's
                // lock, so both changes appear together.
                synchronized (slot) {
                    pendingHandler = slot.handler;
                    slot.handler = null;
                    slot.delegate = source;
                }
                // getClass() on the taken handler throws NullPointerException when no handler was
                // pending.
                pendingHandler.getClass();
                return;
            }
            default: {
                androidx.media3.session.s session = (androidx.media3.session.s) this.d;
                Runnable task = (Runnable) this.f;
                // getClass() throws NullPointerException for a null session before the task can
                // run.
                session.getClass();
                task.run();
                return;
            }
        }
    }

    /**
     * taskType picks the branch in run() and must match the types of target and task that branch
     * casts to.
     */
    public u_2(Object target, int taskType, Object task) {
        this.c = taskType;
        this.d = target;
        this.f = task;
    }
}
