package com.google.android.gms.internal.mlkit_entity_extraction;

public final class dy extends hu implements iv {
    private static volatile ov zze;
    private static final dy zza;
    private Object zzg;
    private int zzf = 0;

    static {
        dy instance = new dy();
        zza = instance;
        hu.w(dy.class, instance);
    }

    public static dy C() {
        return zza;
    }

    public final String D() {
        return this.zzf == 1 ? (String) this.zzg : "";
    }

    public final boolean E() {
        return this.zzf == 1;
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
                return new dy();
            case 4:
                return new ai_2(zza);
            case 5:
                return zza;
            case 6:
                ov existing = zze;
                if (existing != null) {
                    return existing;
                }
                synchronized (dy.class) {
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
