package com.google.android.gms.internal.mlkit_entity_extraction;

public final class cx extends eu {
    private static final cx zze = new cx();
    private pu zzh = rv.n;
    private boolean zzi;
    private byte zzj = 2;
    private int zzg;
    private static volatile ov zzf;

    @Override
    public final Object z(int methodToInvoke, hu arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return zzj;
            case 2:
                Object[] args = new Object[]{"", "", bx.class, ""};
                return new sv(zze, "", args);
            case 3:
                return new cx();
            case 4:
                return new ax(0, zze);
            case 5:
                return zze;
            case 6:
                ov parser = zzf;
                if (parser == null) {
                    synchronized (cx.class) {
                        parser = zzf;
                        if (parser == null) {
                            parser = new cu(zze);
                            zzf = parser;
                        }
                    }
                }

                return parser;
            default:
                zzj = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        hu.w(cx.class, zze);
    }
}
