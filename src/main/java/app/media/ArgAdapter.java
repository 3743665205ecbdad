/*
 * Adapts one stored target object to many callback interfaces: each interface method casts target
 * to the type it needs, then forwards the call or reads a field from it. Only invoke reads kind,
 * using it to choose the listener method and the value passed. Which methods may be called depends
 * on what target holds, and a mismatched call fails with ClassCastException.
 */
package app.media;

import androidx.camera.camera2.internal.s0_2;
import androidx.camera.core.c0_2;
import androidx.camera.core.d1_2;
import androidx.compose.material3.l8_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.b0_2;
import androidx.media3.exoplayer.j0_2;
import androidx.media3.session.q_2;
import androidx.media3.session.t_2;

import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.r0_2;
import com.google.android.exoplayer2.t0_2;
import com.google.common.cache.LocalCache;
import com.google.common.util.concurrent.u_2;

import io.sentry.protocol.r_2;

import java.nio.charset.Charset;

public final class ArgAdapter implements MediaCodecUtil.f_2, function.ValueSink, c0_2.a_2, media.ListenerRegistry.Event, util.ListenerGroup.Event, com.google.common.base.e_2, CallbackToFutureAdapter.b_2, io.sentry.util.e_2.a_2, futures.AsyncTransform, t_2.g_2 {
    // Selects which of the shared callback behaviours this instance performs.
    public final int kind;
    /**
     * The single object that every callback casts and uses; it is set once at construction.
     */
    public final Object target;

    /**
     * Sets kind to 8 and keeps the string as target, the shape k() reads.
     */
    public ArgAdapter(r_2 protocolId, String target) {
        this.kind = 8;
        this.target = target;
    }

    public ArgAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // function.ValueSink
    public final void accept(Object obj) {
        ((l8_2) this.target).invoke(obj);
    }

    @Override // futures.AsyncTransform
    public final u_2 apply(Object obj) {
        s0_2.g_2 state = (s0_2.g_2) this.target;
        Void ignored = (Void) obj;
        // The Void input carries nothing; the result comes from calling b(true) on the target's
        // a.h.
        return state.a.h.b(true);
    }

    @Override // com.google.common.base.e_2
    public final Object apply_2(Object obj) {
        ((LocalCache.k_2) this.target).d.l(obj);
        // Returns the input unchanged after handing it to the target's d.l, so it works as a
        // pass-through step with a side effect.
        return obj;
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.f_2
    public final int b(Object obj) {
        f0_2 format = (f0_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        // Scores a codec against the stored format: 1 if c(format) accepts it, 0 if not, and -1 if
        // the query throws. When DecoderOrderComparator sorts by these scores, a failing decoder
        // ranks below a non-matching one.
        try {
            if (codecInfo.c(format)) {
                return 1;
            }
            return 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    @Override // androidx.camera.core.c0_2.a_2
    public final void c(d1_2 image) {
        ((com.fenlavel.chat.booper.onboarding.login.view.QrCodeAnalyzer) this.target).analyze(image);
    }

    @Override // androidx.media3.session.t_2.g_2
    public final void g(q_2.e_2 info) {
        ((t_2) this.target).g.t.e();
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        // Kind 3 forwards the player's P to X and kind 4 forwards the info's f to Y. Kind 5 passes
        // the update itself to s, and every other kind passes the target to M.
        switch (this.kind) {
            case 3: {
                j0_2 player = (j0_2) this.target;
                ((androidx.media3.common.c0_2.c_2) obj).X(player.P);
                return;
            }
            case 4: {
                r0_2 info = (r0_2) this.target;
                ((t0_2.c_2) obj).Y(info.f);
                return;
            }
            case 5: {
                playback.PlayerUpdate update = (playback.PlayerUpdate) this.target;
                ((t0_2.c_2) obj).s(update);
                return;
            }
            default: {
                b0_2 value = (b0_2) this.target;
                ((androidx.media3.common.c0_2.c_2) obj).M(value);
                return;
            }
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.b_2
    public final Object j(CallbackToFutureAdapter.a_2 completer) {
        ((surface.SurfaceOutputHolder) this.target).closeCompleter = completer;
        return "SurfaceOutputImpl close future complete";
    }

    @Override // io.sentry.util.e_2.a_2
    public final Object k() {
        String strValue = (String) this.target;
        Charset charset = io.sentry.util.k_2.a;
        // The short form is first widened to the full hyphenated form, so once hyphens are
        // stripped the result has 32 characters like any other id.
        if (strValue.equals("0000-0000")) {
            strValue = "00000000-0000-0000-0000-000000000000";
        }
        return strValue.replace("-", "");
    }
}
