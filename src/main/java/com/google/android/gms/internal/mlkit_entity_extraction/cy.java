package com.google.android.gms.internal.mlkit_entity_extraction;

public final class cy extends hu implements iv {
    private static final cy zza = new cy();
    private int zzf = 0;
    private Object zzg;
    private static volatile ov zze;

    public final boolean F() {
        return this.zzf == 2;
    }

    public final String D() {
        return this.zzf == 2 ? (String) this.zzg : "";
    }

    public final boolean G() {
        return this.zzf == 1;
    }

    public final String E() {
        return this.zzf == 1 ? (String) this.zzg : "";
    }

    @Override
    public final Object z(int methodToInvoke, hu arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{"", ""};
                return new sv(zza, "", args);
            case 3:
                return new cy();
            case 4:
                return new kg_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (cy.class) {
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

    public static cy C() {
        return zza;
    }

    static {
        hu.w(cy.class, zza);
    }
}
