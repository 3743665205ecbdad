/*
 * Bundles twenty no-argument factories into one Function0, chosen by the kind fixed at
 * construction. Bodies return Unit placeholders, static values, a reflectively found method, new
 * AnimatedFloat instances, new zp wrappers around destination singletons or other zp values, or a
 * Koin-backed object. Every kind above 18 reaches the default body.
 */
package androidx.compose.foundation.gestures;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.material.o4_2;
import androidx.compose.material3.j9_2;
import androidx.compose.material3.m6_2;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.tk_2;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import com.fenlavel.chat.booper.inbox.view.AnimatedFloat;
import com.fenlavel.chat.booper.ipc.IPCEventContext;
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.Unit;

public final class ServiceLocatorProvider implements Function0 {
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public ServiceLocatorProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int staticValue = j9_2.a;
                return m6_2.a;
            case 2:
                int otherStaticValue = tk_2.a;
                return o6_2.a;
            case 3:
                return Boolean.TRUE;
            case 4:
                // Reflective lookup of the beginTransaction overload; null when it is unavailable.
                try {
                    // Reading the Lazy runs its initializer on first access. A null method or a
                    // null return type falls through to the null return.
                    Method method = (Method) ((Lazy) androidx.sqlite.db.framework.b_2.g).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // Looks up beginTransaction taking (int, SQLiteTransactionListener,
                            // int, CancellationSignal) on the lazily found method's return type.
                            // If it is absent, NoSuchMethodException is caught and null is
                            // returned.
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable th) {
                }
                return null;
            case 5:
                return aq.u_2.b;
            case 6:
                return OkHttpNetworkFetcher.d();
            case 7:
                // Each call returns a new AnimatedFloat, never a shared one.
                return new AnimatedFloat();
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Kinds 10 and 11 build a new zp.j1_2 on every call from a destination's fully
                // qualified name, its INSTANCE and no annotations.
                return new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination", HapticFeedbackTesterDestination.INSTANCE, new Annotation[0]);
            case 11:
                return new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination", PersonalStickersDestination.INSTANCE, new Annotation[0]);
            case 12:
                return Unit.INSTANCE;
            case 13:
                return new zp.u0_2(zp.d2_2.a, zp.a1_2.a);
            case 14:
                return IPCEventContext.createEventListSerializer3();
            case 15:
                return dev.chrisbanes.haze.u_2.a(false);
            case 16:
                // Kinds 16 and 18 run the same body, so each call returns a separate new zp.e_2
                // around zp.d2_2.a.
                return new zp.e_2(zp.d2_2.a);
            case 17:
                return Unit.INSTANCE;
            case 18:
                return new zp.e_2(zp.d2_2.a);
            default:
                // Reached for any kind above 18 or below 0. If tr.a_2.b is null it throws;
                // otherwise it returns a pr.a_2 built from a new o4_2(16) and koin.c.d.
                rr.a_2 koin = tr.a_2.b;
                if (koin != null) {
                    return new pr.a_2(new o4_2(16), koin.c.d);
                }
                throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
