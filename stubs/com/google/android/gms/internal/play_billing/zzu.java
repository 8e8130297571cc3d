// Stand-in for Play Billing: the library's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class zzu<E> extends AbstractList<E> {
    private final List<E> items;

    @SafeVarargs
    zzu(E... items) {
        this.items = Arrays.asList(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
