/*
 * Chooses the colors for the inbox widget, then composes an InboxWidgetLambda of kind 0 inside
 * them through GlanceThemeKt.a. The appColorTheme preference and the device API level decide
 * between the ThemeColors read through composer.Q and a CustomThemeColors assembled from the two
 * ProgressPlaceholderKt schemes. The context, flow, list, widget and Lazy are only passed through.
 */
package com.fenlavel.chat.booper.glance;

import android.content.Context;
import android.os.Build;

import androidx.compose.material3.o2_2;
import androidx.compose.runtime.Composer;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceThemeKt;

import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.prefs.AppearancePrefs;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;

import theme.ProgressPlaceholderKt;

import themecolors.CustomThemeColors;
import themecolors.DayNightColor;
import themecolors.ThemeColors;

public final class InboxWidgetThemeContent implements Function2 {
    public final Context context;
    public final Flow flow;
    public final List widgets;
    public final InboxWidget widget;
    public final Lazy state;

    public InboxWidgetThemeContent(Context context, Flow flow, List list, InboxWidget inboxWidget, Lazy lazy) {
        this.context = context;
        this.flow = flow;
        this.widgets = list;
        this.widget = inboxWidget;
        this.state = lazy;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // This is the same low-bit gate as in InboxWidgetLambda; when s returns false only H runs,
        // so the preference is not read on that pass.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // The preference is read as a Number and narrowed to int, and only the exact value 3
            // can select the branch below.
            int colorTheme = ((Number) BeeperPrefComposableKt.readValue(AppearancePrefs.appColorTheme, null, composer, 0, 1)).intValue();
            ThemeColors themeColors;
            // Theme value 3 uses the system's dynamic colors where they exist (Android 12+).
            if (Build.VERSION.SDK_INT >= 31 && colorTheme == 3) {
                // Each branch calls P with its own constant and then J. The custom branch calls J
                // before any color is built, so that work sits outside the pair.
                composer.P(170114591);
                themeColors = (ThemeColors) composer.Q(CompositionLocalsKt.e);
                composer.J();
            } else {
                // Reached on any API below 31 whatever the theme value, and on 31 or above for
                // every value but 3. For example, API 30 with 3 and API 33 with 2 both land here.
                composer.P(170190262);
                composer.J();
                o2_2 firstScheme = ProgressPlaceholderKt.first;
                o2_2 secondScheme = ProgressPlaceholderKt.second;
                // Each DayNightColor pairs the same-named field of both schemes, the first
                // scheme's value first and the second's second; 26 fields are paired this way.
                DayNightColor colorA = new DayNightColor(firstScheme.a, secondScheme.a);
                DayNightColor colorB = new DayNightColor(firstScheme.b, secondScheme.b);
                DayNightColor colorC = new DayNightColor(firstScheme.c, secondScheme.c);
                DayNightColor colorD = new DayNightColor(firstScheme.d, secondScheme.d);
                DayNightColor colorF = new DayNightColor(firstScheme.f, secondScheme.f);
                DayNightColor colorG = new DayNightColor(firstScheme.g, secondScheme.g);
                DayNightColor colorH = new DayNightColor(firstScheme.h, secondScheme.h);
                DayNightColor colorI = new DayNightColor(firstScheme.i, secondScheme.i);
                DayNightColor colorJ = new DayNightColor(firstScheme.j, secondScheme.j);
                DayNightColor colorK = new DayNightColor(firstScheme.k, secondScheme.k);
                DayNightColor colorL = new DayNightColor(firstScheme.l, secondScheme.l);
                DayNightColor colorM = new DayNightColor(firstScheme.m, secondScheme.m);
                DayNightColor colorW = new DayNightColor(firstScheme.w, secondScheme.w);
                DayNightColor colorY = new DayNightColor(firstScheme.y, secondScheme.y);
                DayNightColor colorX = new DayNightColor(firstScheme.x, secondScheme.x);
                DayNightColor colorZ = new DayNightColor(firstScheme.z, secondScheme.z);
                DayNightColor colorN = new DayNightColor(firstScheme.n, secondScheme.n);
                DayNightColor colorO = new DayNightColor(firstScheme.o, secondScheme.o);
                DayNightColor colorP = new DayNightColor(firstScheme.p, secondScheme.p);
                DayNightColor colorQ = new DayNightColor(firstScheme.q, secondScheme.q);
                DayNightColor colorR = new DayNightColor(firstScheme.r, secondScheme.r);
                DayNightColor colorS = new DayNightColor(firstScheme.s, secondScheme.s);
                DayNightColor colorUpperA = new DayNightColor(firstScheme.A, secondScheme.A);
                DayNightColor colorV = new DayNightColor(firstScheme.v, secondScheme.v);
                DayNightColor colorU = new DayNightColor(firstScheme.u, secondScheme.u);
                DayNightColor colorE = new DayNightColor(firstScheme.e, secondScheme.e);
                // Field h of each scheme is used twice: once as it is for colorH, and once after
                // io.sentry.config.b_2.m, which yields the pair for the 27th argument.
                long firstConverted = io.sentry.config.b_2.m(firstScheme.h);
                long secondConverted = io.sentry.config.b_2.m(secondScheme.h);
                DayNightColor colorConvertedH = new DayNightColor(firstConverted, secondConverted);
                // The arguments are positional and all of one type, so their order, with w, y, x
                // and z right after m and e at the end of the 26, must match the CustomThemeColors
                // parameters. A swap still compiles and silently exchanges colors.
                themeColors = new CustomThemeColors(colorA, colorB, colorC, colorD, colorF, colorG, colorH, colorI, colorJ, colorK, colorL, colorM, colorW, colorY, colorX, colorZ, colorN, colorO, colorP, colorQ, colorR, colorS, colorUpperA, colorV, colorU, colorE, colorConvertedH);
            }
            // Both branches arrive here with themeColors set. The InboxWidgetLambda is built with
            // its five-argument constructor, so it always runs its kind 0 path.
            GlanceThemeKt.a(themeColors, androidx.compose.runtime.internal.k_2.c(144833866, new InboxWidgetLambda(this.context, this.flow, this.widgets, this.widget, this.state), composer), composer, 48, 0);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
