/*
 * Bundles eighteen no-argument factories into one Function0, chosen by the kind fixed at
 * construction. Bodies return Unit, static values, a no-op button action, new wrappers around
 * destination singletons or a recovery-code location, or a Koin-backed object. Kinds 7, 8 and,
 * without a started application, 15 do not return normally.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material3.j9_2;
import androidx.compose.material3.n6_2;
import androidx.compose.runtime.t3_2;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import com.fenlavel.chat.booper.connect.ui.list.ComposableSingletons$NetworkItemButtonKt;
import com.fenlavel.chat.booper.ipc.IPCEventContext;
import com.fenlavel.chat.booper.ui.navigation.inbox4.MergeChatsDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination;
import com.fenlavel.database.persistent.system.RecoveryCodeInfoLocation;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.Unit;

public final class NavigationDestinationProvider implements Function0 {
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public NavigationDestinationProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int staticValue = j9_2.a;
                return n6_2.a;
            case 2:
                return aq.r_2.b;
            case 3:
                return OkHttpNetworkFetcher.a();
            case 4:
                return ComposableSingletons$NetworkItemButtonKt.NetworkItemButtonsNoopAction();
            case 5:
                return Unit.INSTANCE;
            case 6:
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
            case 7:
                // Halts the JVM with status 0. exit does not return normally, so callers of kind 7
                // never receive the Unit result.
                Runtime.getRuntime().exit(0);
                return Unit.INSTANCE;
            case 8:
                // Kind 8 never returns a value; it always throws IllegalStateException.
                throw new IllegalStateException("LocalBeeperNavigation not provided");
            case 9:
                // Kinds 9 to 11 each build a new zp.j1_2 per call, pairing a destination's fully
                // qualified class name with its INSTANCE and an empty annotation array.
                return new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.inbox4.MergeChatsDestination", MergeChatsDestination.INSTANCE, new Annotation[0]);
            case 10:
                return new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination", PreferencesDestination.INSTANCE, new Annotation[0]);
            case 11:
                return new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination", SubscriptionsDestination.INSTANCE, new Annotation[0]);
            case 12:
                return new zp.e_2(RecoveryCodeInfoLocation.RecoveryCodeInfoLocationSerializer.INSTANCE);
            case 13:
                return IPCEventContext.createEventListSerializer();
            case 14:
                return new zp.e_2(ha.d_2.a_2.a);
            case 15:
                // If tr.a_2.b is null, this kind throws IllegalStateException. Otherwise it
                // returns a pr.a_2 built from a new androidx.biometric.internal.ui.e_2(20) and
                // that value.
                rr.a_2 koin = tr.a_2.b;
                if (koin != null) {
                    return new pr.a_2(new androidx.biometric.internal.ui.e_2(20), koin);
                }
                throw new IllegalStateException("KoinApplication has not been started");
            case 16:
                return new vm.g_2();
            default:
                // Any kind other than 0 to 16, including a negative one, reads x1.g_2.a and
                // returns null.
                t3_2 local = x1.g_2.a;
                return null;
        }
    }
}
