/*
 * Checks that the iterator's remove deletes the element that next returned, even when hasNext was
 * called in between.
 */
package util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

public class WeakCollectionTest {

    @Test
    public void iteratorRemovesTheElementNextGaveAfterHasNextReadAhead() {
        String first = "first", second = "second";
        WeakCollection<String> items = new WeakCollection<>();
        items.add(first);
        items.add(second);
        Iterator<String> it = items.iterator();
        assertEquals(first, it.next());
        assertTrue(it.hasNext());
        // Here remove follows hasNext, yet it must still drop first and leave second.
        it.remove();
        assertEquals(second, it.next());
        assertFalse(items.contains(first));
        assertTrue(items.contains(second));
    }
}
