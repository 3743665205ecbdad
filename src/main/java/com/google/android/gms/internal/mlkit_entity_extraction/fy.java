package com.google.android.gms.internal.mlkit_entity_extraction;

public final class fy extends hu implements iv {
    private static volatile ov zze;
    private static final fy zza;
    private int zzf = 0;
    private Object zzg;

    public static ey F() {
        return (ey) zza.o();
    }

    public static void H(fy message, xx value) {
        value.getClass();
        message.zzg = value;
        message.zzf = 1;
    }

    public static void I(fy message, cy value) {
        value.getClass();
        message.zzg = value;
        message.zzf = 2;
    }

    public static void J(fy message, dy value) {
        value.getClass();
        message.zzg = value;
        message.zzf = 3;
    }

    public final zx C() {
        return this.zzf == 5 ? (zx) this.zzg : zx.D();
    }

    public final cy D() {
        return this.zzf == 2 ? (cy) this.zzg : cy.C();
    }

    public final dy E() {
        return this.zzf == 3 ? (dy) this.zzg : dy.C();
    }

    public final hy G() {
        return this.zzf == 4 ? (hy) this.zzg : hy.C();
    }

    public final boolean K() {
        return this.zzf == 1;
    }

    public final boolean L() {
        return this.zzf == 6;
    }

    public final boolean M() {
        return this.zzf == 4;
    }

    // Maps the stored case to its number; an unset value maps to 7.
    public final int N() {
        int valueCase = this.zzf;
        switch (valueCase) {
            case 0:
                return 7;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            default:
                return 0;
        }
    }

    @Override
    public final Object z(int methodId, hu message) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new sv(zza, "", new Object[]{"", "", xx.class, cy.class, dy.class, hy.class, zx.class, ay.class});
            case 3:
                return new fy();
            case 4:
                return new ey(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (fy.class) {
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

    static {
        fy defaultInstance = new fy();
        zza = defaultInstance;
        hu.w(fy.class, defaultInstance);
    }
}
