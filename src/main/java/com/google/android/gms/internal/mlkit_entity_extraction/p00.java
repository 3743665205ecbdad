package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Collections;
import java.util.Map;

public final class p00 extends hu implements iv {
    private static volatile ov zze;
    private static final p00 zza = new p00();
    private zzbyn zzf = zzbyn.zza();

    static {
        hu.w(p00.class, zza);
    }

    public static n00 D() {
        return (n00) zza.o();
    }

    public static p00 E() {
        return zza;
    }

    // Swaps in a mutable copy of the map before handing it out.
    public static zzbyn F(p00 message) {
        if (!message.zzf.zze()) {
            message.zzf = message.zzf.zzb();
        }
        return message.zzf;
    }

    public final m00 C(String key) {
        zzbyn map = this.zzf;
        if (map.containsKey(key)) {
            return (m00) map.get(key);
        }
        return null;
    }

    public final Map G() {
        return Collections.unmodifiableMap(zzf);
    }

    @Override
    public final Object z(int i, hu message) {
        int op = i - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (op != 6) {
                                throw null;
                            }
                            ov parser = p00.zze;
                            if (parser == null) {
                                ov created;
                                synchronized (p00.class) {
                                    created = p00.zze;
                                    if (created == null) {
                                        created = new cu(p00.zza);
                                        p00.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return p00.zza;
                    }
                    return new n00(p00.zza);
                }
                return new p00();
            }
            Object[] objects = {"", o00.a};
            p00 defaultInstance = p00.zza;
            return new sv(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
