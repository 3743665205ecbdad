/*
 * Composable body of a lazy layout, run with a saveable state holder, a Composer and a change
 * mask. It keeps one item factory and one SubcomposeLayoutState, and sets up a prefetch effect
 * only when a config is supplied. It then hands the state, the combined modifier and a measure
 * policy to SubcomposeLayoutKt.b. The factory feeds both the subcompose state and the measure
 * policy, so both must be built from the same instance. The effect and the policy are rebuilt when
 * their inputs change, while the factory and the subcompose state are created only when
 * composer.B() returns the empty marker.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class o0_2 implements Function3 {

    /**
     * May be null, in which case no prefetch effect is set up and the modifier stays as passed in.
     */
    public final h1_2 config;

    public final Modifier modifier;

    public final v0_2 itemProvider;

    public final l1_2 stateHolder;

    public o0_2(final h1_2 lazyLayoutState, final Modifier modifier, final v0_2 itemProvider, final l1_2 defaultController) {
        this.config = lazyLayoutState;
        this.modifier = modifier;
        this.itemProvider = itemProvider;
        this.stateHolder = defaultController;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        final x1.c_2 saveableStateHolder = (x1.c_2) obj;
        final Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        // Compared against each value read back with composer.B(); a match means nothing is stored
        // yet, so the object is created and handed to composer.t.
        final Object empty = Composer.Companion.a;
        Object rememberedFactory = composer.B();
        if (rememberedFactory == empty) {
            rememberedFactory = new j0_2(saveableStateHolder, new q0_2Library(this.stateHolder, 0));
            composer.t(rememberedFactory);
        }
        final j0_2 lazyLayoutItemFactory = (j0_2) rememberedFactory;
        Object rememberedState = composer.B();
        if (rememberedState == empty) {
            rememberedState = new SubcomposeLayoutState(new m0_2(lazyLayoutItemFactory));
            composer.t(rememberedState);
        }
        final SubcomposeLayoutState subcomposeMeasureScopeState = (SubcomposeLayoutState) rememberedState;
        final h1_2 config = this.config;
        if (config != null) {
            composer.P(1743490539);
            // Scheduler lookup order: the one on config first, then m2_2.a, then one tied to the
            // current View.
            l2_2 scheduler = config.a;
            if (scheduler == null) {
                composer.P(887527095);
                scheduler = m2_2.a;
                if (scheduler != null) {
                    composer.P(1345554384);
                    composer.J();
                } else {
                    composer.P(1345603457);
                    final View view = (View) composer.Q(AndroidCompositionLocals_androidKt.f);
                    // When the View changes, the tag lookup below runs again, so the scheduler
                    // follows the new View.
                    final boolean viewChanged = composer.O(view);
                    Object rememberedScheduler = composer.B();
                    if (viewChanged || rememberedScheduler == empty) {
                        // Reuse the scheduler stored on the view, or create one and store it there
                        final Object tag = view.getTag(com.fenlavel.android.R.id.compose_prefetch_scheduler);
                        if (tag instanceof l2_2) {
                            rememberedScheduler = (l2_2) tag;
                        } else {
                            rememberedScheduler = null;
                        }
                        if (rememberedScheduler == null) {
                            rememberedScheduler = new b_2(view);
                            view.setTag(com.fenlavel.android.R.id.compose_prefetch_scheduler, rememberedScheduler);
                        }
                        composer.t(rememberedScheduler);
                    }
                    scheduler = (l2_2) rememberedScheduler;
                    composer.J();
                }
            } else {
                composer.P(887526010);
            }
            composer.J();
            // The effect is built from the same four objects used as its keys, so a change in any
            // of them rebuilds r0_2 from the new set before p0_2.c receives it.
            final Object[] keys = {config, lazyLayoutItemFactory, subcomposeMeasureScopeState, scheduler};
            final boolean keysChanged = composer.O(config) | composer.D(lazyLayoutItemFactory) | composer.D(subcomposeMeasureScopeState) | composer.D(scheduler);
            Object effect = composer.B();
            if (keysChanged || effect == empty) {
                effect = new r0_2(config, lazyLayoutItemFactory, subcomposeMeasureScopeState, scheduler);
                composer.t(effect);
            }
            androidx.compose.runtime.p0_2.c(keys, (kotlin.jvm.functions.Function1) effect, composer);
        } else {
            composer.P(1737291469);
        }
        composer.J();
        // value is not used
        final int unusedValue = i1_2.a;
        final Modifier baseModifier = this.modifier;
        Modifier modifier;
        // The null test on the then result only guards the assignment; with a config, the q2_2
        // element is appended after the caller's modifier.
        if (config == null || (modifier = baseModifier.then(new q2_2(config))) == null) {
            modifier = baseModifier;
        }
        final boolean factoryChanged = composer.O(lazyLayoutItemFactory);
        final v0_2 itemProvider = this.itemProvider;
        // The non-short-circuit | makes composer.O run for both inputs on every pass, whatever the
        // first result is.
        final boolean policyChanged = factoryChanged | composer.O(itemProvider);
        Object measurePolicy = composer.B();
        if (policyChanged || measurePolicy == empty) {
            measurePolicy = new s0_2(lazyLayoutItemFactory, 0, itemProvider);
            composer.t(measurePolicy);
        }
        SubcomposeLayoutKt.b(subcomposeMeasureScopeState, modifier, (kotlin.jvm.functions.Function2) measurePolicy, composer, 8, 0);
        return Unit.INSTANCE;
    }
}
