package com.google.android.gms.internal.mlkit_entity_extraction;

public final class oz extends hu implements iv {
    private static volatile ov zze;
    private static final oz zza = new oz();
    private int zzf;
    private long zzi;
    private int zzj;
    private gy zzl;
    private long zzn;
    private gy zzo;
    private int zzq;
    private int zzr;
    private zs zzu;
    private String zzg = "";
    private String zzh = "";
    private String zzk = "";
    private String zzm = "";
    private pu zzp = rv.n;
    private String zzs = "";
    private String zzt = "";

    static {
        hu.w(oz.class, zza);
    }

    public static void S(oz message, long value) {
        message.zzf |= 4;
        message.zzi = value;
    }

    public static void T(oz message, String value) {
        message.zzf |= 0x10;
        message.zzk = value;
    }

    public static void U(oz message, long value) {
        message.zzf |= 0x80;
        message.zzn = value;
    }

    public static void V(oz message, String value) {
        message.zzf |= 0x40;
        message.zzm = value;
    }

    // Stored 0 maps to 1, stored 1 maps to 2, anything else falls back to 1.
    public final int C() {
        int value = this.zzq;
        int mapped;
        if (value != 0) {
            if (value != 1) {
                mapped = 0;
            } else {
                mapped = 2;
            }
        } else {
            mapped = 1;
        }
        if (mapped == 0) {
            return 1;
        }
        return mapped;
    }

    public final int D() {
        int value = this.zzj;
        int mapped;
        if (value != 0) {
            if (value != 1) {
                mapped = 0;
            } else {
                mapped = 2;
            }
        } else {
            mapped = 1;
        }
        if (mapped == 0) {
            return 1;
        }
        return mapped;
    }

    public final int E() {
        return zzp.size();
    }

    public final long F() {
        return zzi;
    }

    public final long G() {
        return zzn;
    }

    public final tz H(int index) {
        return (tz) zzp.get(index);
    }

    public final zs I() {
        zs value = this.zzu;
        return value == null ? zs.C() : value;
    }

    public final gy J() {
        gy value = this.zzl;
        return value == null ? gy.F() : value;
    }

    public final gy K() {
        gy value = this.zzo;
        return value == null ? gy.F() : value;
    }

    public final String L() {
        return zzs;
    }

    public final String M() {
        return zzk;
    }

    public final String N() {
        return zzm;
    }

    public final String O() {
        return zzg;
    }

    public final String P() {
        return zzt;
    }

    public final String Q() {
        return zzh;
    }

    public final pu R() {
        return zzp;
    }

    public final boolean W() {
        return (zzf & 0x10) != 0;
    }

    public final boolean X() {
        return (zzf & 0x2000) != 0;
    }

    public final boolean Y() {
        return (zzf & 0x20) != 0;
    }

    public final boolean Z() {
        return (zzf & 0x40) != 0;
    }

    public final boolean a0() {
        return (zzf & 0x100) != 0;
    }

    public final int b0() {
        int value = this.zzr;
        int mapped;
        if (value != 0) {
            if (value != 1) {
                mapped = 0;
            } else {
                mapped = 2;
            }
        } else {
            mapped = 1;
        }
        if (mapped == 0) {
            return 1;
        }
        return mapped;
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
                            ov parser = oz.zze;
                            if (parser == null) {
                                ov created;
                                synchronized (oz.class) {
                                    created = oz.zze;
                                    if (created == null) {
                                        created = new cu(oz.zza);
                                        oz.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return oz.zza;
                    }
                    return new nz(oz.zza);
                }
                return new oz();
            }
            Object[] objects = {"", "", "", "", "", "", "", "", tz.class, "", "", mg_2.i,
                    "", "", lk_2.e, "", kk_2.g, "", "", ""};
            oz defaultInstance = oz.zza;
            return new sv(defaultInstance,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
