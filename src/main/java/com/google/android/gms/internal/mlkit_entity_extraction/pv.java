package com.google.android.gms.internal.mlkit_entity_extraction;

public interface pv {}
