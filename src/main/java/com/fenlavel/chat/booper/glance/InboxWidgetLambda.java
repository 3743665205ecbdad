/*
 * Composable content with two shapes, fixed by the constructor that builds it. The five-argument
 * constructor sets kind 0, which draws the inbox widget inside a background box. The six-argument
 * constructor sets kind 1, which hands its five values to xg_2.b. Kind 0 forwards its flow, list,
 * widget and Lazy unchanged to an InboxWidgetListContent, which passes them on toward MyContent,
 * so these classes share the same objects.
 */
package com.fenlavel.chat.booper.glance;

import android.content.Context;

import androidx.compose.material3.af_2;
import androidx.compose.material3.i3_2;
import androidx.compose.runtime.Composer;
import androidx.glance.CompositionLocalsKt;

import kotlinx.collections.immutable.ImmutableMap;

import colorsources.ColorSource;

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;

import themecolors.ThemeColors;

import app.media.util.StringResources;

public final class InboxWidgetLambda implements Function2 {
    /**
     * Only the constructors set kind, to 0 or 1; invoke treats every value other than 0 like 1.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public InboxWidgetLambda(Context context, Flow flow, List list, InboxWidget inboxWidget, Lazy lazy) {
        this.kind = 0;
        this.first = context;
        this.second = flow;
        this.third = list;
        this.fourth = inboxWidget;
        this.fifth = lazy;
    }

    public InboxWidgetLambda(Function1 function1, Function0 actionCallback, Long value, af_2 state, ImmutableMap groupMap, int flags) {
        this.kind = 1;
        this.first = function1;
        this.second = actionCallback;
        this.third = value;
        this.fourth = state;
        this.fifth = groupMap;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                Flow flow = (Flow) this.second;
                List widgets = (List) this.third;
                InboxWidget widget = (InboxWidget) this.fourth;
                Lazy state = (Lazy) this.fifth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The gate reads the low two bits of changed. For changed = 3, s receives 1 and
                // true; for changed = 2, it receives 0 and false. When s returns false, only H is
                // called and nothing below runs.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    // The background comes from the ThemeColors that composer.Q returns for
                    // CompositionLocalsKt.e, and it is wrapped in c_2.a_2 before it reaches
                    // boxWithBackground.
                    ColorSource background = ((ThemeColors) composer.Q(CompositionLocalsKt.e)).background;
                    androidx.glance.c_2.a_2 backgroundProvider = new androidx.glance.c_2.a_2(background);
                    GlanceContentKt.boxWithBackground(androidx.compose.runtime.internal.k_2.c(-2067249497, new i3_2(context, 3), composer), backgroundProvider, null, androidx.compose.runtime.internal.k_2.c(-436394812, new InboxWidgetListContent(flow, widgets, widget, state), composer), composer, 3078);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Function1 callback = (Function1) this.first;
                Function0 action = (Function0) this.second;
                Long value = (Long) this.third;
                af_2 state = (af_2) this.fourth;
                ImmutableMap groups = (ImmutableMap) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The changed argument is only cast to Integer; xg_2.b receives
                // updateChangedFlags(49) instead.
                xg_2.b(callback, action, value, state, groups, composer, StringResources.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
