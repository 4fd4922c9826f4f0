package util.cache;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds elements only weakly, so entries vanish once the garbage collector clears them. Insertion
 * order and duplicates are kept.
 */
public class WeakCollection<T> extends AbstractCollection<T> {

    private final List<WeakReference<T>> references;

    public WeakCollection() {
        references = new ArrayList<>();
    }

    /**
     * Removes references that have been cleared
     */
    private void purgeCleared() {
        Iterator<WeakReference<T>> iterator = references.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> reference = iterator.next();
            if (reference.get() == null) {
                iterator.remove();
            }
        }
    }

    @Override
    public boolean add(T object) {
        return references.add(new WeakReference<>(object));
    }

    @Override
    public void clear() {
        references.clear();
    }

    @Override
    public boolean contains(Object o) {
        // Null is never reported as present, even though cleared references also read as null.
        if (o != null) {
            for (WeakReference<T> reference : references) {
                T item = reference.get();
                if (o.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new WeakIterator<>(references.listIterator());
    }

    @Override
    public boolean remove(Object o) {
        if (o != null) {
            // Removes only the first live match.
            for (int i = 0; i < references.size(); i++) {
                T item = references.get(i).get();
                if (o.equals(item)) {
                    references.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int size() {
        // Purging first makes size, and isEmpty through AbstractCollection, count only live
        // elements, though the count can drop right after. Purging changes the list, so calling
        // this mid-iteration makes the open iterator throw ConcurrentModificationException.
        purgeCleared();
        return references.size();
    }

    /**
     * Skips cleared references and yields only non-null elements.
     */
    private static class WeakIterator<T> implements Iterator<T> {

        private final ListIterator<WeakReference<T>> refIterator;
        private T pending;
        /** References hasNext read past the element next returned. */
        private int ahead;

        private WeakIterator(ListIterator<WeakReference<T>> refIterator) {
            this.refIterator = refIterator;
        }

        @Override
        public boolean hasNext() {
            if (pending != null) {
                // We have already got the next one (but haven't read it)
                return true;
            } else {
                while (refIterator.hasNext()) {
                    ahead++;
                    T item = refIterator.next().get();
                    if (item != null) {
                        // The object is still alive! We need to keep it with us so that
                        // the reference doesn't get cleared before we read it.
                        this.pending = item;
                        return true;
                    }
                    // else, try the next one
                }
                // else no more items
                return false;
            }
        }

        @Override
        public T next() {
            // Usually filled by hasNext. Otherwise it reads ahead here, and the underlying
            // iterator throws NoSuchElementException once no live element remains.
            T item = pending;
            pending = null;
            ahead = 0;
            // keep looping until we find an object
            while (item == null) {
                item = refIterator.next().get();
            }
            return item;
        }

        @Override
        public void remove() {
            // Steps back over what hasNext read ahead, to the element next returned; the next
            // hasNext reads on from there again.
            if (ahead > 0) {
                for (int i = 0; i <= ahead; i++) {
                    refIterator.previous();
                }
                pending = null;
                ahead = 0;
            }
            refIterator.remove();
        }
    }
}
