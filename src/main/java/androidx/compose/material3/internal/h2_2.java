/*
 * Builds a text style that sits between two captured styles and renders a text-field container
 * with it. Each invocation reads the blend fraction from the state in f. It then combines every
 * span and paragraph attribute of c and d by that fraction, using null-safe defaults where a side
 * lacks a value. When n is set, the color from state p is applied on top. Finally it calls o2_2.b
 * with the container color read from g, the resulting style, and a content lambda built from t and
 * s_2.
 */
package androidx.compose.material3.internal;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.graphics.h1_2;
import androidx.compose.ui.graphics.i1_2;
import androidx.compose.ui.text.font.n_2;

import com.google.android.gms.internal.mlkit_vision_barcode.oj_2;
import com.google.android.gms.internal.mlkit_vision_common.cb_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;

import no.Ranges;

import v2.TextMotion;

public final class h2_2 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.q0_2 c;
    public final androidx.compose.ui.text.q0_2 d;
    /**
     * The value of this state is read as a Number on every invocation, so each recomposition uses
     * the state's current fraction and never a cached one.
     */
    public final s3_2 f;
    public final s3_2 g;
    /**
     * Chooses whether the color read from p is applied over the blended style at the end of
     * invoke, or the blended style is used as is.
     */
    public final boolean n;
    public final s3_2 p;
    public final Function3 s_2;
    public final n2_2 t;

    public h2_2(androidx.compose.ui.text.q0_2 from, androidx.compose.ui.text.q0_2 to,
            Transition.d_2 transitionPhaseOutRatio, Transition.d_2 containerColor, boolean lerpContentColor,
            Transition.d_2 contentColor, Function3 inputTextContent, n2_2 visualTextFieldSlots) {
        this.c = from;
        this.d = to;
        this.f = transitionPhaseOutRatio;
        this.g = containerColor;
        this.n = lerpContentColor;
        this.p = contentColor;
        this.s_2 = inputTextContent;
        this.t = visualTextFieldSlots;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        int intValue = (Integer) changedObj;
        // The body runs only when composer.s accepts the low flag bit and the check that (flags &
        // 3) is not 2; for flags 2 or 6 that check is false, for 1 it is true, and when composer.s
        // returns false only composer.H is called.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            // Interpolates every attribute of the two text styles by the transition fraction.
            float fraction = ((Number) f.getValue()).floatValue();
            Object defaultTextStyle = androidx.compose.ui.text.q0_2.d;
            androidx.compose.ui.text.q0_2 start = this.c;
            androidx.compose.ui.text.e0_2 startSpan = start.a;
            androidx.compose.ui.text.q0_2 stop = this.d;
            androidx.compose.ui.text.e0_2 stopSpan = stop.a;
            v2.TextForegroundStyle defaultForeground = androidx.compose.ui.text.f0_2.d;
            v2.TextForegroundStyle startForeground = startSpan.a;
            v2.TextForegroundStyle stopForeground = stopSpan.a;
            boolean startIsBrush = startForeground instanceof v2.BrushStyle;
            // The foreground starts as Unspecified and stays that way in any branch below that
            // yields no usable color or brush.
            v2.TextForegroundStyle foreground = v2.TextForegroundStyle.Unspecified.INSTANCE;
            // Neither side is a brush, so the two plain colors are passed to d0_2.G with the
            // fraction.
            if (!startIsBrush && !(stopForeground instanceof v2.BrushStyle)) {
                long color = androidx.activity.compose.d0_2.G(startForeground.getColor(), stopForeground.getColor(),
                        fraction);
                // A combined color equal to 16L leaves the foreground Unspecified instead of
                // wrapping it in a ColorStyle.
                if (color != 16L) {
                    foreground = new v2.ColorStyle(color);
                }
            } else if (startIsBrush && stopForeground instanceof v2.BrushStyle) {
                v2.BrushStyle startBrushStyle = (v2.BrushStyle) startForeground;
                h1_2 startBrush = startBrushStyle.brush;
                v2.BrushStyle stopBrushStyle = (v2.BrushStyle) stopForeground;
                androidx.compose.ui.graphics.y_2 brush = androidx.compose.ui.text.f0_2.b(startBrush,
                        stopBrushStyle.brush, fraction);
                float alpha = cb_2.m(startBrushStyle.alpha, stopBrushStyle.alpha, fraction);
                // A null brush result keeps the Unspecified foreground.
                if (brush != null) {
                    // A k1_2 result is turned into a plain color by oj_2.j with the combined
                    // alpha, and 16L again means no foreground is set.
                    if (brush instanceof androidx.compose.ui.graphics.k1_2) {
                        long solidColor = oj_2.j(((androidx.compose.ui.graphics.k1_2) brush).a, alpha);
                        if (solidColor != 16L) {
                            foreground = new v2.ColorStyle(solidColor);
                        }
                    } else {
                        // Any brush that is neither k1_2 nor h1_2 ends the render with
                        // NoWhenBranchMatchedException.
                        if (!(brush instanceof h1_2)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        h1_2 shaderBrush = (h1_2) brush;
                        foreground = new v2.BrushStyle(shaderBrush, alpha);
                    }
                }
            } else {
                // Exactly one side is a brush, so both whole foreground styles are handed to
                // f0_2.b.
                foreground = androidx.compose.ui.text.f0_2.b(startForeground, stopForeground, fraction);
            }
            androidx.compose.ui.text.font.h_2 fontFamily = androidx.compose.ui.text.f0_2.b(startSpan.f, stopSpan.f,
                    fraction);
            long fontSize = androidx.compose.ui.text.f0_2.c(startSpan.b, stopSpan.b, fraction);
            androidx.compose.ui.text.font.s startWeightOrNull = startSpan.c;
            // A missing weight on either side is replaced by font.s.s, so the blend below never
            // reads a null weight.
            androidx.compose.ui.text.font.s startWeight = startWeightOrNull == null
                    ? androidx.compose.ui.text.font.s.s : startWeightOrNull;
            androidx.compose.ui.text.font.s stopWeightOrNull = stopSpan.c;
            androidx.compose.ui.text.font.s stopWeight = stopWeightOrNull == null
                    ? androidx.compose.ui.text.font.s.s : stopWeightOrNull;
            // The blended weight is clamped into 1..1000: a result of 0 becomes 1 and a result of
            // 1200 becomes 1000.
            int weight = Ranges.coerceIn(cb_2.n(startWeight.c, stopWeight.c, fraction), 1, 1000);
            androidx.compose.ui.text.font.s fontWeight = new androidx.compose.ui.text.font.s(weight);
            n_2 fontStyle = androidx.compose.ui.text.f0_2.b(startSpan.d, stopSpan.d, fraction);
            androidx.compose.ui.text.font.o_2 fontSynthesis = androidx.compose.ui.text.f0_2.b(startSpan.e,
                    stopSpan.e, fraction);
            String fontFeatureSettings = androidx.compose.ui.text.f0_2.b(startSpan.g, stopSpan.g, fraction);
            long letterSpacing = androidx.compose.ui.text.f0_2.c(startSpan.h, stopSpan.h, fraction);
            v2.BaselineShift startShift = startSpan.i;
            // A missing baseline shift counts as multiplier 0, so a null start and a 0.5 stop pass
            // 0 and 0.5 to cb_2.m.
            float startMultiplier = startShift != null ? startShift.multiplier : 0.0F;
            v2.BaselineShift stopShift = stopSpan.i;
            float shiftMultiplier = cb_2.m(startMultiplier, stopShift != null ? stopShift.multiplier : 0.0F,
                    fraction);
            v2.TextGeometricTransform startTransform = startSpan.j_2;
            // NONE is the fallback for a missing start transform; the same variable is then
            // replaced by the stop transform when that one is present.
            v2.TextGeometricTransform stopTransform = v2.TextGeometricTransform.NONE;
            if (startTransform == null) {
                startTransform = stopTransform;
            }
            v2.TextGeometricTransform stopTransformOrNull = stopSpan.j_2;
            if (stopTransformOrNull != null) {
                stopTransform = stopTransformOrNull;
            }
            // Only scaleX and skewX are blended, and the new TextGeometricTransform is built from
            // those two values.
            float scaleX = cb_2.m(startTransform.scaleX, stopTransform.scaleX, fraction);
            float skewX = cb_2.m(startTransform.skewX, stopTransform.skewX, fraction);
            v2.TextGeometricTransform geometricTransform = new v2.TextGeometricTransform(scaleX, skewX);
            r2.LocaleList localeList = androidx.compose.ui.text.f0_2.b(startSpan.k, stopSpan.k, fraction);
            long background = androidx.activity.compose.d0_2.G(startSpan.l, stopSpan.l, fraction);
            v2.TextDecoration textDecoration = androidx.compose.ui.text.f0_2.b(startSpan.m, stopSpan.m, fraction);
            i1_2 startShadow = startSpan.n;
            // A missing shadow on either side becomes a fresh i1_2 so its color, offset and blur
            // can be read without null checks.
            if (startShadow == null) {
                startShadow = new i1_2();
            }
            i1_2 stopShadow = stopSpan.n;
            if (stopShadow == null) {
                stopShadow = new i1_2();
            }
            Object defaultShadow = i1_2.d;
            long shadowColor = androidx.activity.compose.d0_2.G(startShadow.a, stopShadow.a, fraction);
            long startOffset = startShadow.b;
            long stopOffset = stopShadow.b;
            // The offset is packed with the float bits of x in the high 32 bits and y in the low
            // 32 bits; each half is decoded and blended on its own.
            float offsetX = cb_2.m(Float.intBitsToFloat((int) (startOffset >> 32)),
                    Float.intBitsToFloat((int) (stopOffset >> 32)), fraction);
            float offsetY = cb_2.m(Float.intBitsToFloat((int) (startOffset & 0xffffffffL)),
                    Float.intBitsToFloat((int) (stopOffset & 0xffffffffL)), fraction);
            // The blended x and y are packed back the same way: an x of 2.0 and a y of 4.0 give a
            // long whose high half holds the raw bits of 2.0 and low half those of 4.0.
            long shadowOffset = (long) Float.floatToRawIntBits(offsetX) << 32
                    | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
            float blurRadius = cb_2.m(startShadow.c, stopShadow.c, fraction);
            i1_2 shadow = new i1_2(shadowColor, shadowOffset, blurRadius);
            androidx.compose.ui.text.w_2 startPlatformSpan = startSpan.o;
            androidx.compose.ui.text.w_2 stopPlatformSpan = stopSpan.o;
            // The result is null only when both sides are null; otherwise the start span is used,
            // or w_2.a when the start is null, so the stop span counts only through whether it is
            // null.
            androidx.compose.ui.text.w_2 platformSpan = startPlatformSpan == null && stopPlatformSpan == null ? null
                    : startPlatformSpan == null ? androidx.compose.ui.text.w_2.a : startPlatformSpan;
            androidx.compose.ui.graphics.drawscope.e_2 drawStyle = androidx.compose.ui.text.f0_2.b(startSpan.p,
                    stopSpan.p, fraction);
            v2.BaselineShift baselineShift = new v2.BaselineShift(shiftMultiplier);
            // The constructor takes the blended values in this fixed positional order, so
            // reordering arguments here would put values into the wrong attributes.
            androidx.compose.ui.text.e0_2 spanStyle = new androidx.compose.ui.text.e0_2(foreground, fontSize,
                    fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
                    baselineShift, geometricTransform, localeList, background, textDecoration, shadow, platformSpan,
                    drawStyle);
            androidx.compose.ui.text.s startParagraph = start.b;
            androidx.compose.ui.text.s stopParagraph = stop.b;
            int defaultParagraph = androidx.compose.ui.text.t_2.b;
            // Align, direction, line break and hyphens are plain ints; each is wrapped in its
            // value class to pass through f0_2.b and unwrapped again via .value.
            int startAlign = startParagraph.a;
            v2.TextAlign startTextAlign = new v2.TextAlign(startAlign);
            int stopAlign = stopParagraph.a;
            int textAlign = androidx.compose.ui.text.f0_2.b(startTextAlign, new v2.TextAlign(stopAlign),
                    fraction).value;
            int startDirection = startParagraph.b;
            v2.TextDirection startTextDirection = new v2.TextDirection(startDirection);
            int stopDirection = stopParagraph.b;
            int textDirection = androidx.compose.ui.text.f0_2.b(startTextDirection,
                    new v2.TextDirection(stopDirection), fraction).value;
            long lineHeight = androidx.compose.ui.text.f0_2.c(startParagraph.c, stopParagraph.c, fraction);
            v2.TextIndent startIndent = startParagraph.d;
            // A missing indent on either side is replaced by TextIndent.NONE before firstLine and
            // restLine are blended separately.
            if (startIndent == null) {
                startIndent = v2.TextIndent.NONE;
            }
            v2.TextIndent stopIndent = stopParagraph.d;
            if (stopIndent == null) {
                stopIndent = v2.TextIndent.NONE;
            }
            Object defaultIndent = v2.TextIndent.NONE;
            long firstLine = androidx.compose.ui.text.f0_2.c(startIndent.firstLine, stopIndent.firstLine, fraction);
            long restLine = androidx.compose.ui.text.f0_2.c(startIndent.restLine, stopIndent.restLine, fraction);
            v2.TextIndent textIndent = new v2.TextIndent(firstLine, restLine);
            androidx.compose.ui.text.v_2 startPlatformParagraph = startParagraph.e;
            androidx.compose.ui.text.v_2 stopPlatformParagraph = stopParagraph.e;
            androidx.compose.ui.text.v_2 platformParagraph;
            // Null results only when both paragraphs lack platform settings; a missing side is
            // filled with v_2.c first.
            if (startPlatformParagraph == null && stopPlatformParagraph == null) {
                platformParagraph = null;
            } else {
                platformParagraph = startPlatformParagraph == null ? androidx.compose.ui.text.v_2.c
                        : startPlatformParagraph;
                if (stopPlatformParagraph == null) {
                    stopPlatformParagraph = androidx.compose.ui.text.v_2.c;
                }
                // A new v_2 is built only when the fields feeding includeFontPadding differ;
                // otherwise the start value, or v_2.c, is kept as is.
                if (platformParagraph.a != stopPlatformParagraph.a) {
                    int startEmoji = platformParagraph.b;
                    androidx.compose.ui.text.h_2 startEmojiMatch = new androidx.compose.ui.text.h_2(startEmoji);
                    int stopEmoji = stopPlatformParagraph.b;
                    int emojiSupportMatch = androidx.compose.ui.text.f0_2.b(startEmojiMatch,
                            new androidx.compose.ui.text.h_2(stopEmoji), fraction).a;
                    boolean includeFontPadding = androidx.compose.ui.text.f0_2.b(platformParagraph.a,
                            stopPlatformParagraph.a, fraction).booleanValue();
                    platformParagraph = new androidx.compose.ui.text.v_2(emojiSupportMatch, includeFontPadding);
                }
            }
            v2.LineHeightStyle lineHeightStyle = androidx.compose.ui.text.f0_2.b(startParagraph.f, stopParagraph.f,
                    fraction);
            int startLineBreak = startParagraph.g;
            v2.LineBreak startBreak = new v2.LineBreak(startLineBreak);
            int stopLineBreak = stopParagraph.g;
            int lineBreak = androidx.compose.ui.text.f0_2.b(startBreak, new v2.LineBreak(stopLineBreak),
                    fraction).value;
            int startHyphens = startParagraph.h;
            v2.Hyphens startHyphenation = new v2.Hyphens(startHyphens);
            int stopHyphens = stopParagraph.h;
            int hyphens = androidx.compose.ui.text.f0_2.b(startHyphenation, new v2.Hyphens(stopHyphens),
                    fraction).value;
            TextMotion textMotion = androidx.compose.ui.text.f0_2.b(startParagraph.i, stopParagraph.i, fraction);
            // Paragraph values are positional here too, in the same order as they were computed
            // above.
            androidx.compose.ui.text.s paragraphStyle = new androidx.compose.ui.text.s(textAlign, textDirection,
                    lineHeight, textIndent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
            androidx.compose.ui.text.q0_2 style = new androidx.compose.ui.text.q0_2(spanStyle, paragraphStyle);
            // With n false, the blended style is used unchanged; with n true, it is passed to
            // q0_2.a together with the color from p and otherwise zero or null arguments.
            androidx.compose.ui.text.q0_2 contentStyle = n
                    ? androidx.compose.ui.text.q0_2.a(style, ((androidx.compose.ui.graphics.e0_2) p.getValue()).a,
                    0L, null, null, null, 0L, 0, 0L, null, null, 16777214) : style;
            // The container color is read from g on each render, separately from the content color
            // in p.
            long color = ((androidx.compose.ui.graphics.e0_2) this.g.getValue()).a;
            n2_2 slots = t;
            Function3 inputTextContent = this.s_2;
            // The content lambda is created through k_2.c with a fixed key and the current
            // composer, wrapping slots and inputTextContent in an m0_2, and 384 is passed as the
            // flags to o2_2.b.
            o2_2.b(color, contentStyle,
                    androidx.compose.runtime.internal.k_2.c(1157484991,
                    new androidx.compose.foundation.text.m0_2(1, slots, inputTextContent), composer), composer, 384);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
