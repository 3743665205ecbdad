/*
 * Serves two uses chosen by which constructor ran. The handler constructor sets kind 0: invoke
 * passes the enabled flag to the handler's f and returns a b0_2 built from the effect scope
 * argument and the handler. The slider constructor sets kind 1: invoke fills a semantics scope,
 * marking SemanticsProperties.i when disabled, writing the slider value as text under
 * SemanticsProperties.b and adding a SemanticsActions.i action built around the slider state.
 */
package androidx.activity.compose;

import androidx.compose.foundation.lazy.layout.r1_2;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;

import mathutil.MathUtils;

public final class y_2 implements kotlin.jvm.functions.Function1 {
    public final boolean d;
    /**
     * Holds a ComposePredictiveBackHandler when c is 0 and a SliderState when c is 1; each branch
     * casts it to its own type.
     */
    public final Object f;
    /**
     * Set only by the constructors, to 0 or 1, and invoke treats any non-zero value as the slider
     * branch.
     */
    public final int c;

    public y_2(ComposePredictiveBackHandler handler, boolean enabled) {
        this.c = 0;
        this.f = handler;
        this.d = enabled;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (c) {
            case 0: {
                androidx.lifecycle.compose.g_2 effectScope = (androidx.lifecycle.compose.g_2) arg;
                ComposePredictiveBackHandler handler = (ComposePredictiveBackHandler) f;
                handler.f(d);
                return new b0_2(effectScope, handler);
            }
            default: {
                kotlin.reflect.l_2[] delegatedProperties = androidx.compose.ui.semantics.z_2.a;
                androidx.compose.ui.semantics.c0_2 semanticsScope = (androidx.compose.ui.semantics.c0_2) arg;
                // SemanticsProperties.i gets Unit only when disabled; when enabled, nothing is
                // written under that key.
                if (!d) {
                    semanticsScope.a(SemanticsProperties.i, kotlin.Unit.INSTANCE);
                }
                SliderState sliderState = (SliderState) f;
                // The value is scaled by 100, passed through MathUtils.roundToInt and divided by
                // 100.0F; for example, an integer result of 37 becomes the text "0.37".
                String valueText = String.valueOf(MathUtils.roundToInt(sliderState.d.g() * 100) / 100.0F);
                androidx.compose.ui.semantics.b0_2 stateDescriptionKey = SemanticsProperties.b;
                kotlin.reflect.l_2 property = androidx.compose.ui.semantics.z_2.a[0];
                stateDescriptionKey.getClass();
                semanticsScope.a(stateDescriptionKey, valueText);
                r1_2 setValueAction = new r1_2(sliderState, 2);
                // The action takes a null first argument and wraps an r1_2 built from the slider
                // state with the argument 2.
                semanticsScope.a(SemanticsActions.i, new androidx.compose.ui.semantics.a_2(null, setValueAction));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public y_2(boolean enabled, SliderState sliderState) {
        this.c = 1;
        this.d = enabled;
        this.f = sliderState;
    }
}
