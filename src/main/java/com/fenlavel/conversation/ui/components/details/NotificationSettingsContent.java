/*
 * Renders a single settings row inside a layout node built with a RowKt measure policy. The row
 * holds an icon from the stored painter, a spacer, the title with weight 1.0, an icon button,
 * another spacer and a VoteToggleButton driven by checked. The button's click handler is a
 * ScrollStateToggle over the shared MutableState, created only when the composer yields
 * Composer.Companion.a. Its content is a LayoutClickHandler over the title. The fields are copied
 * into locals at the start of invoke and never written.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import checks.ArgumentChecks;
import com.fenlavel.chat.booper.inbox.view.ScrollStateToggle;
import com.fenlavel.chat.booper.settings.LayoutClickHandler;
import com.fenlavel.chat.booper.settings.components.VoteToggleButton;
import errors.ComposeErrors;
import kotlin.Unit;
import app.media.util.StringResources;
import theme.TextStyles;

public final class NotificationSettingsContent implements kotlin.jvm.functions.Function2 {
    public final Painter painter;
    public final String title;
    public final boolean checked;
    public final MutableState state;

    public NotificationSettingsContent(Painter painter, String str, boolean z, MutableState mutableState) {
        this.painter = painter;
        this.title = str;
        this.checked = z;
        this.state = mutableState;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        final boolean z = this.checked;
        final String str = this.title;
        final MutableState mutableState = this.state;
        // The second argument is false only when changed & 3 is 2, for example changed 2 or 6, and
        // then composer.H() is the only call made.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            Modifier.Companion companion = Modifier.Companion.c;
            Modifier modifierE = SizeKt.e(PaddingKt.g(companion, 16, 12), 1.0f);
            RowMeasurePolicy measurePolicyA = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48);
            int iHashCode = Long.hashCode(composer.n());
            CompositionLocalMap compositionLocalMapQ = composer.q();
            Modifier modifierC = ComposedModifierKt.c(composer, modifierE);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> actionCallback = ComposeUiNode.Companion.b;
            // The applier check comes before node creation; a null result ends in
            // ComposeErrors.invalidApplier and throw null.
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(actionCallback);
            } else {
                composer.r();
            }
            Updater.d(composer, ComposeUiNode.Companion.g, measurePolicyA);
            Updater.d(composer, ComposeUiNode.Companion.f, compositionLocalMapQ);
            Updater.b(composer, iHashCode, ComposeUiNode.Companion.i);
            Updater.c(composer, ComposeUiNode.Companion.j);
            Updater.d(composer, ComposeUiNode.Companion.d, modifierC);
            Modifier modifierO = SizeKt.o(companion, 24);
            // The painter's stability bits are merged into a fixed 432, and the call passes 8 as
            // its last argument and null as its second.
            int iUpdateChangedFlags = Painter.$stable | 432;
            Painter painter = this.painter;
            IconKt.a(painter, null, modifierO, 0L, composer, iUpdateChangedFlags, 8);
            StringResources.spacer(composer, SizeKt.s(companion, 8));
            // The weight is the literal 1.0, so this guard never throws; a weight of zero or less
            // would reach ArgumentChecks.throwIllegalArgument before LayoutWeightElement is built.
            if (!(1.0F > 0.0)) {
                ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill true lets the title take the width left over after the icon,
            // spacers, button and toggle.
            Modifier modifierB = new LayoutWeightElement(1.0f, true);
            // Text style and colour are resolved on each run through composer.Q, with
            // TypographyKt.a and ColorSchemeKt.a.
            TextStyle textStyleA = TextStyles.resolve(((Typography) composer.Q(TypographyKt.a)).j);
            long jIsEnabled_X56isRTY = ((ColorScheme) composer.Q(ColorSchemeKt.a)).q;
            TextKt.b(str, modifierB, jIsEnabled_X56isRTY, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleA, composer, 0, 0, 131064);
            // Only when the value from composer.B() equals Composer.Companion.a is a
            // ScrollStateToggle over state (with 4) built and handed to composer.t; any other
            // value is used directly as the button's handler.
            Object objB = composer.B();
            if (objB == Composer.Companion.a) {
                objB = new ScrollStateToggle(mutableState, 4);
                composer.t(objB);
            }
            IconButtonKt.b((kotlin.jvm.functions.Function0) objB, PaddingKt.j(SizeKt.o(companion, 32), 4, 0.0f, 0.0f, 0.0f, 14), false, null, null, ComposableLambdaKt.c(472468016, new LayoutClickHandler(str, 3), composer), composer, 1572918, 60);
            StringResources.spacer(composer, SizeKt.s(companion, 12));
            // checked is the toggle's only input from this class, and no callback from here is
            // passed to it.
            VoteToggleButton.renderVoteToggleButton(z, null, null, false, null, composer, 48, 60);
            composer.v();
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
