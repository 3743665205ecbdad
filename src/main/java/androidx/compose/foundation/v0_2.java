/*
 * Calls either the image composable w0_2.a or AvatarKt.Avatar again with arguments captured at
 * construction, acting as a Function2 over a Composer and an Integer. Each constructor fixes c:
 * the Painter constructor sets 0 and the avatar constructor sets 1, and invoke sends 0 to the
 * image call and anything else to Avatar. The two constructors share the untyped fields s, t, v
 * and w, so each branch casts them back to the types its own constructor stored.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.fenlavel.avatars.AvatarKt;
import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.avatars.AvatarType;

import app.media.util.StringResources;

// Re-invokes either the image composable or the avatar composable with updated change flags.
public final class v0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Modifier d;
    public final Object s;
    public final float f;
    public final Object t;
    public final Object v;
    public final Object w;
    public final String g;
    public final int n;
    public final int p;

    /**
     * Stores trailing in v and leading in w; invoke passes v then w, so Avatar receives them in
     * the order given here.
     */
    public v0_2(Modifier modifier, AvatarType type, float size, AvatarShape shape, kotlin.jvm.functions.Function0 trailing, kotlin.jvm.functions.Function0 leading, String contentDescription, int changed, int changedFlags) {
        this.c = 1;
        this.d = modifier;
        this.s = type;
        this.f = size;
        this.t = shape;
        this.v = trailing;
        this.w = leading;
        this.g = contentDescription;
        this.n = changed;
        this.p = changedFlags;
    }

    /**
     * Here s holds the Painter, t the alignment, v the content scale and w the color filter, which
     * is what the case 0 casts expect.
     */
    public v0_2(Painter painter, String contentDescription, Modifier modifier, androidx.compose.ui.d_2 alignment, androidx.compose.ui.layout.h_2 contentScale, float size, androidx.compose.ui.graphics.f0_2 colorFilter, int changed, int changedFlags) {
        this.c = 0;
        this.s = painter;
        this.g = contentDescription;
        this.d = modifier;
        this.t = alignment;
        this.v = contentScale;
        this.f = size;
        this.w = colorFilter;
        this.n = changed;
        this.p = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (c) {
            case 0: {
                Painter painter = (Painter) s;
                androidx.compose.ui.d_2 alignment = (androidx.compose.ui.d_2) t;
                androidx.compose.ui.layout.h_2 contentScale = (androidx.compose.ui.layout.h_2) v;
                androidx.compose.ui.graphics.f0_2 colorFilter = (androidx.compose.ui.graphics.f0_2) w;
                Composer composer = (Composer) p0;

                ((Integer) p1).getClass();
                // n gets bit 0 set (e.g. 4 becomes 5) and goes through updateChangedFlags, while p
                // is passed on unchanged as the last argument.
                int flags = n | 1;

                int updatedFlags = StringResources.updateChangedFlags(flags);
                w0_2.a(painter, g, d, alignment, contentScale, f, colorFilter, composer, updatedFlags, p);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                AvatarType type = (AvatarType) s;
                AvatarShape shape = (AvatarShape) t;
                kotlin.jvm.functions.Function0 trailingCallback = (kotlin.jvm.functions.Function0) v;
                kotlin.jvm.functions.Function0 leadingCallback = (kotlin.jvm.functions.Function0) w;
                Composer composer = (Composer) p0;

                ((Integer) p1).getClass();
                // Same handling as the image branch; p1 only has to be an Integer, and its value
                // is never read.
                int flags = n | 1;

                int updatedFlags = StringResources.updateChangedFlags(flags);
                AvatarKt.Avatar(d, type, f, shape, trailingCallback, leadingCallback, g, composer, updatedFlags, p);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
