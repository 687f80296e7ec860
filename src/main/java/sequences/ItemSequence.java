package sequences;

import java.util.Iterator;

/**
 * A lazy sequence: its items are computed as its iterator is walked.
 */
public interface ItemSequence {
    Iterator iterator();
}
