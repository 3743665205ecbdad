package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.aa_2;
import androidx.compose.material3.g6_2;
import androidx.compose.material3.li;
import androidx.compose.material3.m5_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.s3_2;
import androidx.compose.material3.w3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

import app.media.util.StringResources;
import com.fenlavel.chat.booper.settings.components.ListItemKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPermissionKt;
import app.composer.commands.Suggestion;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import x0.RenderContent;
import x0.Renderer;
import z2.Constraints;
import androidx.compose.ui.unit.Density;

/**
 * One two-argument lambda shared by several call sites; kind picks the branch and fixes how first,
 * second and both arguments are cast, so they must match that branch.
 */
public final class g_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * The leading int is accepted but not stored.
     */
    public g_2(int unused, int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            case 0: {
                b_2 cells = (b_2) this.d;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.f;
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                // An unbounded width only reports a diagnostic; execution continues with
                // Integer.MAX_VALUE as the width.
                if (Constraints.h(constraints.value) == Integer.MAX_VALUE) {
                    y0.Diagnostics.report("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.h(constraints.value);
                // The arrangement's spacing is converted through density.t0 before cells.a
                // receives it with the full width.
                int[] sizes = CollectionsKt.toIntArray(cells.a(density, maxWidth, density.t0(horizontal.a())));
                // One position per size, filled in place by arrange.
                int[] positions = new int[sizes.length];
                // Direction is always Ltr here, whatever the layout direction of the composition.
                horizontal.arrange(density, maxWidth, sizes, LayoutDirection.Ltr, positions);
                return new n0_2(sizes, positions);
            }
            case 1: {
                g6_2 state = (g6_2) this.d;
                s3_2 colors = (s3_2) this.f;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The body is skipped only when composer.s allows it; (changed & 3) == 2 is passed
                // as false, marking the skippable case.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    w3_2 headline = w3_2.a;
                    int value = state.d();
                    Modifier modifier = r2_2.e(Modifier.a_2.c, DatePickerKt.e);
                    headline.b(value, 3120, colors.b, composer, modifier);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) this.d;
                s3_2 colors = (s3_2) this.f;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.s(changed2 & 1, (changed2 & 3) != 2)) {
                    // The semantics lambda is rebuilt only when str changes or nothing is
                    // remembered yet; otherwise the remembered one is reused.
                    boolean changedText = composer2.O(str);
                    Object rememberedValue = composer2.B();
                    if (changedText || rememberedValue == Composer.a_2.a) {
                        rememberedValue = new m5_2(str, 0);
                        composer2.t(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 semanticsBlock = (kotlin.jvm.functions.Function1) rememberedValue;
                    li.b(str, androidx.compose.ui.semantics.t_2.c(Modifier.a_2.c, false, semanticsBlock), colors.f, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262136);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                aa_2 style = (aa_2) this.d;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.f;
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer3.s(changed3 & 1, (changed3 & 3) != 2)) {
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
                    // NotFound shows the placeholder and any other suggestion shows the list; each
                    // branch runs inside its own group with its own key, opened by P and closed by
                    // J.
                    if (suggestion instanceof Suggestion.NotFound) {
                        composer4.P(647863307);
                        CommandUi.emptyCommandPlaceholder(null, composer4, 0);
                        composer4.J();
                    } else {
                        composer4.P(648014556);
                        // Uses | rather than || so both O calls always run and each argument is
                        // recorded.
                        boolean changedArgs = composer4.O(suggestion) | composer4.O(onSelect);
                        Object rememberedValue = composer4.B();
                        if (changedArgs || rememberedValue == Composer.a_2.a) {
                            rememberedValue = new androidx.compose.animation.core.p0_2(suggestion, 8, onSelect);
                            composer4.t(rememberedValue);
                        }
                        // The remembered lambda is rebuilt only when the suggestion or onSelect
                        // changes.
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
                LocationPermissionKt.RequestLocationPermission(permissionState, callback, composer5, StringResources.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Every kind of 6 or more lands here.
            default: {
                Renderer renderer = (Renderer) this.d;
                RenderContent content2 = (RenderContent) this.f;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                renderer.render(content2, composer6, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public g_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }
}
