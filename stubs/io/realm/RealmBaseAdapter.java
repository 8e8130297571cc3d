// Stand-in for Realm: a list adapter over results that refreshes when the store changes.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T> extends BaseAdapter {
    public final RealmResults<T> adapterData;
    private final Runnable listener = this::notifyDataSetChanged;
    private int observers;

    public RealmBaseAdapter(RealmResults<T> data) {
        this.adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void registerDataSetObserver(android.database.DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (observers++ == 0 && adapterData != null && adapterData.d.store != null) {
            // This fires on every commit to the whole store, even when these results did not
            // change, unlike a Realm results listener.
            adapterData.d.store.addListener(listener);
        }
    }

    @Override
    public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observers == 0 && adapterData != null && adapterData.d.store != null) {
            adapterData.d.store.removeListener(listener);
        }
    }
}
