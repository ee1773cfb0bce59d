/*
 * An ArrayList that calls each registered listener, in registration order, after every
 * single-element add or remove(Object), so observers learn the list changed.
 */
package com.lorrolin.common.sticker.view;

import java.util.ArrayList;
import java.util.List;

public class ObservableArrayList<E> extends ArrayList<E> {
    private List<OnListChangedListener> listeners;

    public ObservableArrayList() {
        listeners = new ArrayList<>();
    }

    @Override
    public boolean add(E e) {
        boolean result = super.add(e);
        notifyListeners();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = super.remove(o);
        // Listeners run even when remove found no match and the list is unchanged.
        notifyListeners();
        return result;
    }

    public void addOnListChangedListener(OnListChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnListChangedListener(OnListChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        // A listener must not add or remove listeners inside onListChanged, since the for-each
        // iterator would throw ConcurrentModificationException.
        for (OnListChangedListener listener : listeners) {
            listener.onListChanged();
        }
    }

    public interface OnListChangedListener {
        public void onListChanged();
    }
}
