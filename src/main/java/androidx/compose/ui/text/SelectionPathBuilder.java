/*
 * Invoked with an o_2 info object, it maps the captured start and end offsets through info.d. It
 * then fills a Path with the layout's selection shape for that range and shifts the path by the
 * layout holder's offset. The path is wrapped, given (0, info.f) through v, and passed to the
 * captured canvas through t.
 */
package androidx.compose.ui.text;

import android.graphics.Path;

import checks.Preconditions;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.tasks.LocalStyleProvider;

import textlayout.TextLayoutHolder;

public final class SelectionPathBuilder implements Function1 {
    public final androidx.compose.ui.graphics.l_2 canvas;
    public final int endOffset;
    public final int startOffset;

    public SelectionPathBuilder(androidx.compose.ui.graphics.l_2 canvas, int startOffset, int endOffset) {
        this.canvas = canvas;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object value) {
        o_2 info = (o_2) value;
        a_2 source = info.a;
        int start = info.d(this.startOffset);
        int end = info.d(this.endOffset);
        CharSequence charSequence = source.e;
        // Valid ranges satisfy 0 <= start <= end <= text length. For example, start 3 with end 2
        // fails, and so does end 12 on a 10-character text. A message naming both values and the
        // length goes to Preconditions.require.
        if (start < 0 || start > end || end > charSequence.length()) {
            Preconditions.require(LocalStyleProvider.concat("start(", start, ") or end(", end, ") is out of range [0..").append(charSequence.length()).append("], or start > end!").toString());
        }
        Path path = new Path();
        TextLayoutHolder layoutHolder = source.d;
        layoutHolder.layout.getSelectionPath(start, end, path);
        int offset = layoutHolder.offset;
        // The vertical shift is skipped when it is zero or there is no selection shape to move.
        if (offset != 0 && !path.isEmpty()) {
            path.offset(0.0f, (float) offset);
        }
        androidx.compose.ui.graphics.l_2 pathWrapper = new androidx.compose.ui.graphics.l_2(path);
        float top = info.f;
        // packs (0, top) as two float bit patterns into one long
        pathWrapper.v((((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(top)) & 0xffffffffL));
        // The second argument is a zero long.
        this.canvas.t(pathWrapper, 0L);
        return Unit.INSTANCE;
    }
}
