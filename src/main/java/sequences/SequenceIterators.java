package sequences;

import functions.Source;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterators {
    /**
     * Iterates the values of the source, up to the first null.
     */
    public static Iterator sequenceIterator(final Source source) {
        return new Iterator() {
            private Object next;
            private boolean fetched;

            @Override
            public boolean hasNext() {
                if (!fetched) {
                    next = source.invoke();
                    fetched = true;
                }
                return next != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                fetched = false;
                return next;
            }
        };
    }
}
