package sequences;

import java.util.Iterator;

public class IteratorSequences {
    /**
     * The sequence can be iterated once, as its iterator can.
     *
     * @throws IllegalStateException when it is iterated a second time
     */
    public static ItemSequence iteratorToSequence(final Iterator it) {
        return new ItemSequence() {
            private boolean used;

            @Override
            public synchronized Iterator iterator() {
                if (used) {
                    throw new IllegalStateException("This sequence can be consumed only once.");
                }
                used = true;
                return it;
            }
        };
    }
}
