/*
 * Gives two captured objects one of three meanings, depending on which interface method runs: a
 * mime type and format for scoring a codec, session and player commands to apply to a controller,
 * or a controller and custom command to send through a session. Fields c and d are untyped, so
 * each method casts them to its own pair, and the pair stored must match the method later called.
 * Command updates compare the new sets against the controller's stored ones, recompute the derived
 * commands and button lists, and notify only for the parts that changed.
 */
package androidx.compose.foundation.text;

import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import checks.StateChecks;
import commands.SessionCommandSet;
import commands.SessionCustomCommand;
import events.ControllerEventLambda;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class f3_2 implements androidx.media3.transformer.r_2.b_2, androidx.media3.session.k_2.c_2,
        androidx.media3.session.l_2.a_2 {
    public final Object c;
    public final Object d;

    /**
     * Stores the controller in c and the command in d, the pair that i casts back.
     */
    public f3_2(androidx.media3.session.k_2 controller, SessionCustomCommand command) {
        Bundle bundle = Bundle.EMPTY;
        this.c = controller;
        this.d = command;
    }

    @Override
    public int a(MediaCodecInfo info) {
        String mimeType = (String) this.c;
        androidx.media3.common.g_2 format = (androidx.media3.common.g_2) this.d;
        if (androidx.media3.transformer.d0_2.h(info, mimeType, format)) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void e(androidx.media3.session.k_2 controller) {
        SessionCommandSet sessionCommands = (SessionCommandSet) this.c;
        androidx.media3.common.c0_2.a_2 playerCommands = (androidx.media3.common.c0_2.a_2) this.d;
        // Does nothing unless controller.p() holds, and nothing more when both the player and
        // session commands equal the stored ones.
        if (controller.p()) {
            boolean playerCommandsUnchanged = Objects.equals(controller.w, playerCommands);
            boolean sessionCommandsUnchanged = Objects.equals(controller.v, sessionCommands);
            if (!playerCommandsUnchanged || !sessionCommandsUnchanged) {
                controller.v = sessionCommands;
                boolean onLooper = true;
                boolean intersectedChanged;
                if (!playerCommandsUnchanged) {
                    controller.w = playerCommands;
                    androidx.media3.common.c0_2.a_2 previousIntersected = controller.y;
                    // The intersection of the new player commands with controller.x is stored in y
                    // and compared with the old value; an unchanged intersection leaves
                    // intersectedChanged false even though w was replaced.
                    intersectedChanged = !(controller.y = androidx.media3.session.k_2.c(playerCommands, controller.x))
                            .equals(previousIntersected);
                } else {
                    intersectedChanged = false;
                }
                boolean commandButtonsChanged;
                boolean resolvedButtonsChanged;
                if (sessionCommandsUnchanged && !intersectedChanged) {
                    commandButtonsChanged = false;
                    resolvedButtonsChanged = false;
                } else {
                    ImmutableList<androidx.media3.session.a_2> previousCommandButtons = controller.t;
                    ImmutableList<androidx.media3.session.a_2> previousResolvedButtons = controller.u;
                    // E builds the new t list, which is assigned before D runs, so D resolves u
                    // from the fresh list and not the previous one.
                    controller.u = androidx.media3.session.k_2.D(controller.t = androidx.media3.session.k_2.E(controller.s,
                            controller.r, sessionCommands, controller.y, controller.H),
                            controller.r, controller.H, sessionCommands, controller.y);
                    commandButtonsChanged = !controller.t.equals(previousCommandButtons);
                    resolvedButtonsChanged = !controller.u.equals(previousResolvedButtons);
                }
                if (intersectedChanged) {
                    controller.i.f(13, new ControllerEventLambda(controller, 8));
                }
                if (!sessionCommandsUnchanged) {
                    androidx.media3.session.j instance = controller.l();
                    // Each notification first checks that the current thread's looper is the one
                    // behind instance.f, and fails the state check otherwise.
                    StateChecks.checkState(Looper.myLooper() == instance.f.getLooper());
                    instance.e.T();
                }
                if (resolvedButtonsChanged) {
                    androidx.media3.session.j instance = controller.l();
                    StateChecks.checkState(Looper.myLooper() == instance.f.getLooper());
                    instance.e.getClass();
                }
                if (commandButtonsChanged) {
                    androidx.media3.session.j instance = controller.l();
                    StateChecks.checkState(Looper.myLooper() != instance.f.getLooper() ? false : onLooper);
                    instance.e.m();
                }
            }
        }
    }

    @Override
    public void i(androidx.media3.session.g_2 session, int sequence) throws RemoteException {
        androidx.media3.session.k_2 controller = (androidx.media3.session.k_2) this.c;
        SessionCustomCommand command = (SessionCustomCommand) this.d;
        Bundle bundle = Bundle.EMPTY;
        session.E2(controller.c, sequence, command.toBundle(), bundle, false);
    }

    public f3_2(Object first, Object second) {
        c = first;
        d = second;
    }
}
