package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

public final class g6_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        ArrayList ranges = ((p7_2) obj).a;
        int size = ranges.size();
        v6_2.a(size, "initialCapacity");
        Object[] merged = new Object[size];
        int unused = zzant.zzc;
        Collections.sort(ranges, zzans.zza);
        Iterator it = ranges.iterator();
        t7 peeking = it instanceof t7 ? (t7) it : new t7(it);
        int count = 0;
        while (peeking.hasNext()) {
            zzant range = (zzant) peeking.next();
            while (peeking.hasNext()) {
                // Peek at the following range without consuming it.
                if (!peeking.d) {
                    peeking.f = peeking.c.next();
                    peeking.d = true;
                }
                zzant next = (zzant) peeking.f;
                if (range.zza.zza(next.zzb) > 0 || next.zza.zza(range.zzb) > 0) {
                    break;
                }
                if (!range.zzc(next).zze()) {
                    throw new IllegalArgumentException(i5_2.a("Overlapping ranges not permitted but found %s overlapping %s", range, next));
                }
                range = range.zzd((zzant) peeking.next());
            }
            range.getClass();
            int length = merged.length;
            int newCount = count + 1;
            int capacity = k7_2.b(length, newCount);
            if (capacity > length) {
                merged = Arrays.copyOf(merged, capacity);
            }
            merged[count] = range;
            count = newCount;
        }
        zzamg list = zzamg.zzk(merged, count);
        if (list.isEmpty()) {
            return zzaml.zzb();
        }
        if (list.size() == 1) {
            m7_2 it2 = (m7_2) list.listIterator(0);
            Object only = it2.next();
            if (it2.hasNext()) {
                StringBuilder sb = new StringBuilder("expected one element but was: <");
                sb.append(only);
                for (int i = 0; i < 4 && it2.hasNext(); i++) {
                    sb.append(", ");
                    sb.append(it2.next());
                }
                if (it2.hasNext()) {
                    sb.append(", ...");
                }
                sb.append('>');
                throw new IllegalArgumentException(sb.toString());
            }
            if (((zzant) only).equals(zzant.zzb())) {
                return zzaml.zza();
            }
        }
        return new zzaml(list);
    }
}
