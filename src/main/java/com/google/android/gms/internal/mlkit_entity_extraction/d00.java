package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d00 extends hu implements iv {
    private static final d00 zza = new d00();
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private String zzk = "";
    private boolean zzj;
    private int zzf;
    private static volatile ov zze;

    public final String F() {
        return this.zzg;
    }

    public final String G() {
        return this.zzh;
    }

    public final String E() {
        return this.zzi;
    }

    public final boolean K() {
        int flags = this.zzf;
        return (flags & 4) != 0;
    }

    @Override
    public final Object z(int methodToInvoke, hu arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{"", "", "", "", "", ""};
                return new sv(zza, "", args);
            case 3:
                return new d00();
            case 4:
                return new c00(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (d00.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new cu(zza);
                            zze = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    public static c00 C() {
        return (c00) zza.o();
    }

    public static d00 D() {
        return zza;
    }

    static {
        hu.w(d00.class, zza);
    }

    public static void H(d00 value, boolean params) {
        value.zzf |= 8;
        value.zzj = params;
    }

    public static void I(d00 value, String params) {
        params.getClass();
        value.zzf |= 1;
        value.zzg = params;
    }

    public static void J(d00 value, String params) {
        params.getClass();
        value.zzf |= 2;
        value.zzh = params;
    }
}
