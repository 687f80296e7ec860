package sequences;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public class IteratorSequences {
    /**
     * The sequence can be iterated once, as its iterator can.
     *
     * @throws IllegalStateException when it is iterated a second time
     */
    public static Sequence iteratorToSequence(final Iterator it) {
        return SequencesKt.asSequence(it);
    }
}
