/*
 * One Function2 class holds several unrelated composable callbacks, and the kind stored in c picks
 * which one invoke runs. Kind 3 wraps a composable lambda with a content style. Kind 4 shows
 * either an empty-command placeholder or a list of command suggestions. Kind 5 requests location
 * permission. Every other kind renders content through a Renderer. Fields d and f hold the kind's
 * two captured values, cast inside invoke, so each constructor call must pair the kind with
 * objects of the matching types or a ClassCastException follows.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.material3.aa_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;
import com.fenlavel.chat.booper.settings.components.ListItemKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPermissionKt;
import app.composer.commands.Suggestion;
import kotlin.Unit;
import x0.RenderContent;
import x0.Renderer;

public final class g_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * The first int is dropped; only the kind and the two objects are stored.
     */
    public g_2(int unused, int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            case 3: {
                aa_2 style = (aa_2) this.d;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.f;
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                // s gets bit 0 of the flags and whether the low two bits differ from 2; for
                // changed = 2 both are false. When s returns false, H is called instead of the
                // body.
                if (composer3.s(changed3 & 1, (changed3 & 3) != 2)) {
                    // The style's b and the j value of the qk_2 read through Q(rk_2.a) go to
                    // ProvideContentStyle together with the content lambda and flags 0.
                    ListItemKt.ProvideContentStyle(style.b, ((qk_2) composer3.Q(rk_2.a)).j, content, composer3, 0);
                } else {
                    composer3.H();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Suggestion suggestion = (Suggestion) this.d;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.f;
                Composer composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                if (composer4.s(changed4 & 1, (changed4 & 3) != 2)) {
                    // A NotFound suggestion gets the placeholder and any other suggestion takes
                    // the list branch; each branch sits between its own P call, with a distinct
                    // key, and J.
                    if (suggestion instanceof Suggestion.NotFound) {
                        composer4.P(647863307);
                        CommandUi.emptyCommandPlaceholder(null, composer4, 0);
                        composer4.J();
                    } else {
                        composer4.P(648014556);
                        // The non-short-circuit | makes sure O is called on both suggestion and
                        // onSelect on every pass.
                        boolean changedArgs = composer4.O(suggestion) | composer4.O(onSelect);
                        Object rememberedValue = composer4.B();
                        // A new p0_2 built from suggestion and onSelect replaces the stored one
                        // when either argument changed or B returned Composer.a_2.a, and it is
                        // stored with t; otherwise the earlier object is reused.
                        if (changedArgs || rememberedValue == Composer.a_2.a) {
                            rememberedValue = new androidx.compose.animation.core.p0_2(suggestion, 8, onSelect);
                            composer4.t(rememberedValue);
                        }
                        // Only the tenth argument, the remembered Function1, is supplied; the
                        // other leading arguments are null or false, followed by flags 0 and 511.
                        androidx.compose.foundation.lazy.d_2.a(null, null, null, false, null, null, null, false, null, (kotlin.jvm.functions.Function1) rememberedValue, composer4, 0, 511);
                        composer4.J();
                    }
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                com.google.accompanist.permissions.a_2 permissionState = (com.google.accompanist.permissions.a_2) this.d;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.f;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags come from the constant 49, not from the incoming Integer.
                LocationPermissionKt.RequestLocationPermission(permissionState, callback, composer5, StringResources.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            default: {
                Renderer renderer = (Renderer) this.d;
                RenderContent content2 = (RenderContent) this.f;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // As in kind 5, the flags come from a constant (1) rather than the incoming
                // Integer.
                renderer.render(content2, composer6, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the same values as the first constructor in a different order: the first object, then
     * the kind, then the second object.
     */
    public g_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }
}
