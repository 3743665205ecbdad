package com.google.android.gms.internal.mlkit_entity_extraction;

public final class e00 extends hu implements iv {
    private static volatile ov zze;
    private static final e00 zza;
    private int zzf;
    private boolean zzg;

    static {
        e00 instance = new e00();
        zza = instance;
        hu.w(e00.class, instance);
    }

    public static e00 C() {
        return zza;
    }

    public static ov D() {
        return (ov) zza.z(7, null);
    }

    public final boolean E() {
        return this.zzg;
    }

    @Override
    public final Object z(int method, hu argument) {
        ov parser;
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new sv(zza, "", new Object[]{"", ""});
            case 3:
                return new e00();
            case 4:
                return new hh_2(zza);
            case 5:
                return zza;
            case 6:
                ov existing = zze;
                if (existing != null) {
                    return existing;
                }
                synchronized (e00.class) {
                    parser = zze;
                    if (parser == null) {
                        parser = new cu(zza);
                        zze = parser;
                    }
                }
                return parser;
        }
    }
}
