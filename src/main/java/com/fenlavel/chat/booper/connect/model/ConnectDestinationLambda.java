/*
 * Packs up to four captured values and an integer kind into one Function2, whose invoke picks one
 * of three bodies by kind. Kind 0 forwards the captures and both arguments to
 * CloudChatNetworkRepository.configureUrl. Kind 1 treats the arguments as a Composer and change
 * bits, and emits a full-size box holding the navigation content, plus a lock overlay while the
 * locked state is true. Any other kind calls LaunchDestination. The typed five-argument
 * constructor always sets kind 2, so it reaches the default branch. The generic constructor
 * accepts any kind, so the caller must store objects of the types the chosen branch casts to, or
 * invoke throws ClassCastException.
 */
package com.fenlavel.chat.booper.connect.model;

import androidx.activity.r_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.s;
import androidx.compose.foundation.text.contextmenu.internal.l0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.lock.LockOverlayKt2;
import com.fenlavel.chat.booper.lock.LockStateHolder;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.NavigationLocals;
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute;
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestinationKt;
import com.fenlavel.chat.booper.whoami.BridgeApiAccess;
import com.fenlavel.datastore.Environment;

import common.ComposeFlags;

import errors.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLBuilder;

import kotlin.Unit;

public final class ConnectDestinationLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    /**
     * first through fourth hold the captures, and their types depend on kind; for kind 1 they are
     * the navigation state, the lock holder, the route and the locked State, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Typed constructor for the default branch: it fixes kind at 2 and stores the environment, the
     * two actions and the result callback in first to fourth.
     */
    public ConnectDestinationLambda(Environment environment, Function0 firstAction, Function0 secondAction, Function1 onResult, int flags) {
        this.kind = 2;
        this.first = environment;
        this.second = firstAction;
        this.third = secondAction;
        this.fourth = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The four captures come first, then both invoke arguments, each cast to
                // URLBuilder; the helper's result is returned as is.
                return CloudChatNetworkRepository.configureUrl((BridgeApiAccess) this.first, (HttpRequestBuilder) this.second, (CloudChatNetworkRepository) this.third, (String) this.fourth, (URLBuilder) obj, (URLBuilder) obj2);
            case 1:
                {
                    BeeperNavigationState navigationState = (BeeperNavigationState) this.first;
                    LockStateHolder lockState = (LockStateHolder) this.second;
                    NavigationRoute route = (NavigationRoute) this.third;
                    State locked = (State) this.fourth;
                    Composer composer = (Composer) obj;
                    // changed holds the caller's change bits. The check below gets changed & 1 and
                    // whether the low two bits differ from 2: changed 2 gives false, while changed
                    // 0 or 3 gives true.
                    int changed = (Integer) obj2;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        // Full-size box node hosting the navigation content and, when locked, the lock overlay
                        Modifier modifier = SizeKt.c(Modifier.a_2.c, 1.0F);
                        MeasurePolicy measurePolicy = s.d(androidx.compose.ui.d_2.a_2.a, false);
                        // The key hash, the local map and the materialized modifier are read
                        // before the node calls below because the w3_2 calls later write them into
                        // the node.
                        int hashCode = Long.hashCode(composer.n());
                        c2_2 localMap = composer.q();
                        Modifier materialized = ComposedModifierKt.c(composer, modifier);
                        ComposeUiNode.b.getClass();
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                        // If composer.l() returns null, throwInvalidApplier runs, and if it
                        // returns, throw null raises a NullPointerException, so no node is
                        // started.
                        if (composer.l() == null) {
                            ComposeErrors.throwInvalidApplier();
                            throw null;
                        }
                        composer.G();
                        // Only one of composer.u(factory) and composer.r() runs, chosen by
                        // composer.g(), and only the first receives the node factory.
                        if (composer.g()) {
                            composer.u(factory);
                        } else {
                            composer.r();
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                        w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                        w3_2.c(composer, ComposeUiNode.Companion.j);
                        w3_2.d(composer, ComposeUiNode.Companion.d, materialized);
                        // The navigation content is wrapped so that
                        // NavigationLocals.LOCAL_NAVIGATION_STATE provides navigationState inside
                        // it; the content lambda captures that same state and the route.
                        z_2.a(NavigationLocals.LOCAL_NAVIGATION_STATE.provides(navigationState),
                                k_2.c(1872137186, new l0_2(navigationState, 4, route), composer), composer, 56);
                        // The overlay is emitted after the navigation content inside the same box.
                        // Each branch is bracketed by composer.P with its own key and composer.J,
                        // so the locked and unlocked paths use different keys.
                        if ((Boolean) locked.getValue()) {
                            composer.P(1645958231);
                            // The overlay callback is kept through composer.B and composer.t. It
                            // is rebuilt only when composer.D reports lockState as changed, or
                            // when the stored value is Composer.a_2.a.
                            boolean lockChanged = composer.D(lockState);
                            Object remembered = composer.B();
                            if (lockChanged || remembered == Composer.a_2.a) {
                                remembered = new r_2(lockState, 9);
                                composer.t(remembered);
                            }
                            // LockOverlay gets the kept r_2 built from lockState, null as its
                            // second argument and 0 as flags.
                            LockOverlayKt2.LockOverlay((Function0) remembered, null, composer, 0);
                            composer.J();
                        } else {
                            composer.P(1646089888);
                            composer.J();
                        }
                        composer.v();
                    } else {
                        // When the check fails, composer.H() runs in place of any emission, and
                        // Unit is still returned.
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Environment environment = (Environment) this.first;
                    Function0 firstAction = (Function0) this.second;
                    Function0 secondAction = (Function0) this.third;
                    Function1 onResult = (Function1) this.fourth;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The passed change bits are ignored apart from the getClass call above, which
                    // throws on a null Integer; LaunchDestination always gets
                    // ComposeFlags.updateChangedFlags(1).
                    LaunchDestinationKt.LaunchDestination(environment, firstAction, secondAction, onResult, composer, ComposeFlags.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Generic constructor for any kind: the arguments fill first to fourth in order, and kind
     * comes last.
     */
    public ConnectDestinationLambda(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
