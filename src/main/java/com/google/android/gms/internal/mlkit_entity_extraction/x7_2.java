package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class x7_2 extends AbstractList {
    public final List c;

    public x7_2(List list) {
        list.getClass();
        this.c = list;
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        List list = this.c;
        int size = list.size();
        t4_2.b(i, size);
        list.add(size - i, obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractList, java.util.List
    public final void clear() {
        this.c.clear();
    }

    @Override // java.util.List
    public final Object get(int i) {
        List list = this.c;
        int size = list.size();
        t4_2.a(i, size);
        return list.get((size - 1) - i);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        List list = this.c;
        int size = list.size();
        t4_2.b(i, size);
        return new w7_2(this, list.listIterator(size - i));
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        List list = this.c;
        int size = list.size();
        t4_2.a(i, size);
        return list.remove((size - 1) - i);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int i, int i2) {
        subList(i, i2).clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        List list = this.c;
        int size = list.size();
        t4_2.a(i, size);
        return list.set((size - 1) - i, obj);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.c.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int i, int i2) {
        List list = this.c;
        t4_2.g(i, i2, list.size());
        int endSize = list.size();
        t4_2.b(i2, endSize);
        int startSize = list.size();
        t4_2.b(i, startSize);
        return p80.c(list.subList(endSize - i2, startSize - i));
    }
}
