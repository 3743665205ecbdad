package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pp_2 extends hu implements iv {
  private static final pp_2 zza;
  private static volatile ov zze;
  private int zzf;
  private int zzg;
  private int zzh;

  static {
    pp_2 defaultInstance = new pp_2();
    zza = defaultInstance;
    hu.w(pp_2.class, defaultInstance);
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ui_2.e, "", pk_2.d};
        pp_2 defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new pp_2();
      case 4:
        return new ph_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (pp_2.class) {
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
