package sequences;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public class SequenceIterators {
    /**
     * Iterates the values of the source, up to the first null.
     */
    public static Iterator sequenceIterator(final Function0 source) {
        return SequencesKt.generateSequence(source).iterator();
    }
}
