package com.google.android.gms.internal.mlkit_entity_extraction;

import app.filecache.CompositeHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class e5_2 {
    public final d5_2 c;
    public final boolean b;
    public final p4_2 a;

    public e5_2(d5_2 c, boolean b, p4_2 a) {
        this.c = c;
        this.b = b;
        this.a = a;
    }

    public static e5_2 a(String separator) {
        if (!(separator.length() != 0)) {
            throw new IllegalArgumentException("The separator may not be the empty string.");
        }
        if (separator.length() == 1) {
            char separatorChar = separator.charAt(0);
            n4 matcher = new n4(separatorChar);
            return new e5_2(new CompositeHelper(matcher, 7));
        }
        return new e5_2(new y4_2(separator));
    }

    public final List b(CharSequence sequence) {
        sequence.getClass();
        Iterator iterator = this.c.e(this, sequence);
        ArrayList list = new ArrayList<>();
        c5_2 parts = (c5_2) iterator;
        while (parts.hasNext()) {
            list.add((String) parts.next());
        }
        return Collections.unmodifiableList(list);
    }

    public e5_2(d5_2 strategy) {
        this(strategy, false, o4_2.a);
    }
}
