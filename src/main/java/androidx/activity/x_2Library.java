package androidx.activity;

import android.graphics.BlendMode;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.camera.camera2.internal.d1_2;
import androidx.compose.runtime.u1_2;
import androidx.compose.runtime.v1_2;
import androidx.compose.ui.graphics.colorspace.i_2;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.effect.b1_2;
import androidx.media3.session.k_2;

import com.google.android.exoplayer2.f1_2;
import com.google.android.exoplayer2.h_2;

import io.sentry.util.Random;

import app.util3.ListenerGroup;
import app.util3.Logger;
import app.util3.ValueConsumer;

import m7.ControllerHandle;

// Library members of the R8-merged holder x_2, kept out of the build (excluded.txt): copies of
// media3 (session, effect, exoplayer periods and listeners), sentry's id generator, compose runtime's
// state records and graphics colorspace, served by media3, sentry-android, runtime and ui-graphics;
// x_2.java keeps n, the statement helper that the app's DAOs call.
/**
 * Only invoke looks at c. Every other method behaves the same for all instances.
 */
public final class x_2Library implements i_2, b1_2.a_2, h_2.a_2, io.sentry.util.e_2.a_2, app.media.util.Notifier.Listener,
        androidx.media3.session.l_2.a_2, ValueConsumer, ListenerGroup.Event {
    private final int c;

    public static BlendMode a() {
        return BlendMode.LUMINOSITY;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint b(Object o) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) o;
    }

    /**
     * The new state is handed to the composer before it is returned. Case f does the same for a
     * long.
     */
    public static u1_2 c(int i, androidx.compose.runtime.m_2 composer) {
        u1_2 state = new u1_2(i);
        composer.t(state);
        return state;
    }

    public static v1_2 f(long l, androidx.compose.runtime.m_2 composer) {
        v1_2 state = new v1_2(l);
        composer.t(state);
        return state;
    }

    /**
     * For example, ("a", 5, "b") gives a builder holding "a5b".
     */
    public static StringBuilder h(long l, String s, String s1) {
        return new StringBuilder(s).append(l).append(s1);
    }

    public static void i(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void j(String s, int i, String s1) {
        Logger.log(s1, new StringBuilder(s).append(i).toString());
    }

    public static void l(String s, String s1, String s2, StringBuilder builder, boolean z) {
        // The boolean goes first, ahead of the three strings, whatever the parameter order.
        builder.append(z);
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
    }

    @Override
    public void accept(Object o) {
        ((ControllerHandle) o).release();
    }

    @Override
    public void d(VideoFrameProcessingException e) {
        Logger.error("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", e);
    }

    @Override
    public void e(k_2 session) {
        session.i.f(26, new d1_2(6));
    }

    @Override
    public h_2 g(Bundle bundle) {
        // Keys are the indices 0 to 4 written in base 36, which are just "0" through "4". Missing
        // keys take the defaults given here.
        int i = bundle.getInt(Integer.toString(0, 36), 0);
        long l = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
        long l1 = bundle.getLong(Integer.toString(2, 36), 0L);
        boolean z = bundle.getBoolean(Integer.toString(3, 36));
        Bundle bundle1 = bundle.getBundle(Integer.toString(4, 36));
        // Without an ad bundle, the period uses AdPlaybackInfo.NONE.
        mf.AdPlaybackInfo adInfo = bundle1 != null ? (mf.AdPlaybackInfo) mf.AdPlaybackInfo.CREATOR.g(bundle1) : mf.AdPlaybackInfo.NONE;
        f1_2.b_2 period = new f1_2.b_2();
        period.h(null, null, i, l, l1, adInfo, z);
        return period;
    }

    @Override
    public void invoke(Object o) {
        switch (this.c) {
            case 15:
                {
                    ((le.PlaybackListener) o).getClass();
                    return;
                }
            case 16:
                {
                    ((le.PlaybackListener) o).getClass();
                    return;
                }
            case 20:
                {
                    ((p5.PlaybackListener) o).getClass();
                    return;
                }
            default:
                {
                    ((p5.PlaybackListener) o).getClass();
                    return;
                }
        }
    }

    @Override
    public Object k() {
        // Eight random bytes are packed into a long and written out as 16 chars
        Random random = io.sentry.util.i_2.a();
        byte[] bs = new byte[8];
        random.nextBytes(bs);
        // Keeps the low four bits of byte 6 and sets its high nibble to 4. For example, 0xAB
        // becomes 0x4B.
        bs[6] = (byte) ((bs[6] &= 0xf) | 0x40);
        long l = 0L;
        for (int i = 0; i < 8; i++) {
            // The mask stops sign extension. Without it, a negative byte such as -1 would OR ones
            // into every higher bit. bs[0] ends up as the top byte.
            l = l << 8 | bs[i] & 0xff;
        }
        char[] cs = new char[16];
        // Sixteen chars for 64 bits means four bits per char.
        io.sentry.util.m_2.a(cs, l);
        return new String(cs);
    }

    @Override
    public double m(double d) {
        float[] a1 = androidx.compose.ui.graphics.colorspace.e_2.a;
        return androidx.compose.ui.graphics.colorspace.e_2.c(androidx.compose.ui.graphics.colorspace.e_2.d, d);
    }

    public x_2Library(int i, int i1, Object o) {
        c = i1;
    }

    public x_2Library(le.PlaybackListener.EventInfo eventInfo, lf.LoadInfo loadInfo, lf.LoadData loadData) {
        c = 16;
    }

    public x_2Library(p5.PlaybackListener.EventInfo eventInfo, Exception e) {
        c = 21;
    }
}
