package com.google.android.gms.internal.mlkit_entity_extraction;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class g3_2 {
    public static final g3_2 c;
    public final UUID a;
    public final AtomicLong b;

    static {
        StrictMode.ThreadPolicy policyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            c = new g3_2(UUID.randomUUID(), new SecureRandom().nextLong());
            StrictMode.setThreadPolicy(policyAllowThreadDiskReads);
        } catch (Throwable throwable) {
            StrictMode.setThreadPolicy(policyAllowThreadDiskReads);
            throw throwable;
        }
    }

    public g3_2(UUID base, long seed) {
        this.a = base;
        this.b = new AtomicLong((seed ^ 25214903917L) & 281474976710655L);
    }

    // Advances the 48-bit linear congruential state twice and joins the two 32-bit outputs.
    public final long a() {
        long current;
        long first;
        long second;
        do {
            current = this.b.get();
            first = (current * 25214903917L + 11) & 281474976710655L;
            second = (first * 25214903917L + 11) & 281474976710655L;
        } while (!this.b.compareAndSet(current, second));
        return ((long) (int) (first >>> 16) << 32) + (int) (second >>> 16);
    }

    public final UUID b() {
        return new UUID(this.a.getMostSignificantBits() ^ (a() & (-61441)), this.a.getLeastSignificantBits() ^ (a() >>> 2));
    }
}
