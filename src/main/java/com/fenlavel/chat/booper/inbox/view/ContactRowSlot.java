/*
 * Draws the trailing piece of a contact row from three captured flags, once composer.s accepts the
 * flag from the second argument. isContact takes priority and draws ContactRowKt.ContactRowIcon
 * with isOutlined. Otherwise, showArrow draws a 24-unit vector named Outlined.ArrowCircleRight,
 * tinted from a value read through the composer. With neither flag set, nothing is drawn. The
 * vector lives in the static field j1.f_2.a, so all instances share it.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ContactRowSlot implements kotlin.jvm.functions.Function2 {
    public final boolean isContact;
    /**
     * Read only in the isContact branch. It has no effect when the arrow or empty branch runs.
     */
    public final boolean isOutlined;
    /**
     * Checked only after isContact is false, so it never matters for contacts.
     */
    public final boolean showArrow;

    public ContactRowSlot(boolean isContact, boolean isOutlined, boolean showArrow) {
        this.isContact = isContact;
        this.isOutlined = isOutlined;
        this.showArrow = showArrow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        // Same flag test as elsewhere: flags 2 makes the second argument false, and 0, 1 or 3 make
        // it true. A rejected flag skips all three branches and calls composer.H.
        if (composer.s(flags & 1, (flags & 3) != 2)) {
            if (this.isContact) {
                composer.P(-934182475);
                ContactRowKt.ContactRowIcon(this.isOutlined, composer, 0);
                composer.J();
            } else if (this.showArrow) {
                composer.P(-934079183);
                // Builds the arrow icon once and caches it in the icon holder.
                androidx.compose.ui.graphics.vector.c_2 outlined = j1.f_2.a;
                if (outlined == null) {
                    // The builder gets the name Outlined.ArrowCircleRight and the value 24.0f in
                    // all four size arguments, matching the path coordinates, which stay between 0
                    // and 24.
                    androidx.compose.ui.graphics.vector.c_2.a_2 builder = new androidx.compose.ui.graphics.vector.c_2.a_2("Outlined.ArrowCircleRight",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    EmptyList emptyPath = androidx.compose.ui.graphics.vector.k_2.a;
                    androidx.compose.ui.graphics.k1_2 fill = new androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b);
                    // The path calls below form one sequence starting at the point 22,12. The
                    // figure depends on their order, so moving or dropping a call changes the
                    // drawn shape.
                    androidx.compose.ui.graphics.vector.d_2 path = androidx.camera.core.k0_2.g(22.0f, 12.0f);
                    path.c(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f);
                    path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    path.k(4.48f, 10.0f, 10.0f, 10.0f);
                    path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
                    path.a();
                    path.h(4.0f, 12.0f);
                    path.c(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f);
                    path.c(4.42f, 0.0f, 8.0f, 3.58f, 8.0f, 8.0f);
                    path.k(-3.58f, 8.0f, -8.0f, 8.0f);
                    path.b(7.58f, 20.0f, 4.0f, 16.42f, 4.0f, 12.0f);
                    path.a();
                    path.h(16.0f, 12.0f);
                    path.g(-4.0f, 4.0f);
                    path.g(-1.41f, -1.41f);
                    path.f(12.17f, 13.0f);
                    path.d(8.0f);
                    path.m(-2.0f);
                    path.e(4.17f);
                    path.g(-1.59f, -1.59f);
                    androidx.camera.camera2.internal.g3_2.j(path, 12.0f, 8.0f, 16.0f, 12.0f);
                    androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, fill);
                    outlined = builder.b();
                    j1.f_2.a = outlined;
                }
                // One value of 24 feeds both SizeKt.o and SizeKt.b, so changing it resizes the
                // icon in both calls.
                float size = 24;
                Modifier modifier = SizeKt.b(SizeKt.o(Modifier.a_2.c, size), size, 0.0f, 2);
                // The tint is field s of the object composer.Q returns for p2_2.a, cast to o2_2.
                // It is read on every pass rather than stored with the vector, so the cached
                // vector never fixes a color.
                long color = ((androidx.compose.material3.o2_2) composer.Q(androidx.compose.material3.p2_2.a)).s;
                androidx.compose.foundation.w0_2.b(outlined, null, modifier, new androidx.compose.ui.graphics.t_2(color, 5), composer, 432, 56);
                composer.J();
            } else {
                // The empty branch still calls P with its own key and then J, so all three
                // branches run the same P-then-J sequence with distinct keys.
                composer.P(-933703432);
                composer.J();
            }
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
