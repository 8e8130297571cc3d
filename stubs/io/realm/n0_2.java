// Stand-in for Realm: RealmBaseAdapter under its minified name; a list adapter over results that refreshes when the store changes.
package io.realm;

import android.widget.BaseAdapter;

public abstract class n0_2<T> extends BaseAdapter {
    public final b1_2<T> c;
    private final Runnable listener = this::notifyDataSetChanged;
    private int observers;

    public n0_2(b1_2<T> data) {
        this.c = data;
    }

    @Override
    public int getCount() {
        return c == null ? 0 : c.size();
    }

    @Override
    public T getItem(int position) {
        return c == null ? null : c.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void registerDataSetObserver(android.database.DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (observers++ == 0 && c != null && c.d.store != null) {
            c.d.store.addListener(listener);
        }
    }

    @Override
    public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observers == 0 && c != null && c.d.store != null) {
            c.d.store.removeListener(listener);
        }
    }
}
