package com.google.android.gms.internal.mlkit_entity_extraction;

public final class sz extends hu implements iv {
    private static volatile ov zze;
    private static final sz zza = new sz();
    private sy zzA;
    private ew zzB;
    private int zzf;
    private qz zzg;
    private int zzj;
    private zs zzk;
    private zs zzl;
    private zs zzm;
    private int zzn;
    private int zzo;
    private long zzp;
    private long zzq;
    private uz zzr;
    private boolean zzs;
    private int zzu;
    private int zzw;
    private long zzx;
    private String zzh = "";
    private String zzi = "";
    private pu zzt;
    private pu zzv = zzt = rv.n;
    private String zzy = "";
    private pu zzz = zzv;
    private String zzC = "";

    static {
        hu.w(sz.class, zza);
    }

    public static void C(sz message) {
        message.zzt = rv.n;
    }

    public static void D(sz message, qz value) {
        message.zzg = value;
        message.zzf |= 1;
    }

    public static void E(sz message, String value) {
        value.getClass();
        message.zzf |= 0x80000;
        message.zzC = value;
    }

    public static sz R() {
        return zza;
    }

    public static sz S(byte[] data, st registry) {
        return (sz) hu.s(zza, data, registry);
    }

    public static ov X() {
        return (ov) zza.z(7, null);
    }

    public static void g0(sz message, Iterable values) {
        // Replaces an immutable list with a mutable copy of double capacity before appending.
        pu list = message.zzt;
        if (!list.b()) {
            int size = list.size();
            message.zzt = list.h(size + size);
        }
        vs.m(values, message.zzt);
    }

    public final boolean F() {
        return zzs;
    }

    public final boolean G() {
        return (zzf & 0x20) != 0;
    }

    public final int H() {
        int value = q2_2.f(zzo);
        return value == 0 ? 1 : value;
    }

    public final int I() {
        int value = m5_2.c(zzw);
        return value == 0 ? 1 : value;
    }

    public final int J() {
        return zzt.size();
    }

    public final int K() {
        return zzj;
    }

    public final int L() {
        return zzu;
    }

    public final long M() {
        return zzx;
    }

    public final long N() {
        return zzq;
    }

    public final long O() {
        return zzp;
    }

    public final oz P(int index) {
        return (oz) zzt.get(index);
    }

    public final qz Q() {
        qz zzg = this.zzg;
        return zzg == null ? qz.G() : zzg;
    }

    public final uz T() {
        uz zzr = this.zzr;
        return zzr == null ? uz.D() : zzr;
    }

    public final zs U() {
        zs zzm = this.zzm;
        return zzm == null ? zs.C() : zzm;
    }

    public final zs V() {
        zs zzl = this.zzl;
        return zzl == null ? zs.C() : zzl;
    }

    @Deprecated
    public final zs W() {
        zs zzk = this.zzk;
        return zzk == null ? zs.C() : zzk;
    }

    public final String Y() {
        return zzh;
    }

    public final String Z() {
        return zzC;
    }

    public final String a0() {
        return zzi;
    }

    public final String b0() {
        return zzy;
    }

    public final pu c0() {
        return zzt;
    }

    public final pu d0() {
        return zzv;
    }

    public final pu e0() {
        return zzz;
    }

    public final sy f0() {
        sy zzA = this.zzA;
        return zzA == null ? sy.C() : zzA;
    }

    // Dispatches the message operations selected by the given index.
    @Override
    public final Object z(int method, hu arg) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            ov parser = sz.zze;
                            if (parser == null) {
                                ov created;
                                synchronized (sz.class) {
                                    created = sz.zze;
                                    if (created == null) {
                                        created = new cu(sz.zza);
                                        sz.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return sz.zza;
                    }
                    return new rz(sz.zza);
                }
                return new sz();
            }
            Object[] objects = {"", "", "", oz.class, "", "", "", "", "", o2_2.d, "", "",
                    "", "", vz.class, "", qj_2.h, "", "", am_2.f, "", "", "", "", "",
                    "", "", "", ""};
            sz zza = sz.zza;
            return new sv(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
