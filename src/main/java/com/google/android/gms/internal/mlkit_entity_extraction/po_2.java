package com.google.android.gms.internal.mlkit_entity_extraction;

public final class po_2 extends hu implements iv {
  private static final po_2 zza;
  private static volatile ov zze;
  private int zzf;
  private dl_2 zzg;
  private int zzi;
  private int zzj;
  private pu zzh = rv.n;
  private int zzk;

  static {
    po_2 defaultInstance = new po_2();
    zza = defaultInstance;
    hu.w(po_2.class, defaultInstance);
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", oo_2.class, "", pk_2.c, "", ""};
        po_2 defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new po_2();
      case 4:
        return new tg_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (po_2.class) {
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
}
