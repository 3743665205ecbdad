package com.google.android.gms.internal.mlkit_entity_extraction;

public abstract class p4_2 {}
