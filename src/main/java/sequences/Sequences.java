/*
 * Static facade over Kotlin sequences. Each method forwards its arguments unchanged to
 * SequenceIterators, IteratorSequences or SequenceOperations and returns that result. Because the
 * class extends SequenceOperations, that class's static members can also be reached through it.
 */
package sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.List;

public final class Sequences extends SequenceOperations {
    /**
     * The source function is passed through without being called here.
     */
    public static Iterator sequenceIterator(Function0 source) {
        return SequenceIterators.sequenceIterator(source);
    }

    public static Sequence iteratorToSequence(final Iterator it) {
        return IteratorSequences.iteratorToSequence(it);
    }

    public static Iterable toIterable(Sequence sequence) {
        return SequenceOperations.toIterable(sequence);
    }

    /**
     * Count is forwarded without any range check in this method.
     */
    public static Sequence skipFirst(Sequence sequence, int count) {
        return SequenceOperations.skipFirst(sequence, count);
    }

    /**
     * All nine arguments pass through in the same order; defaults and marker are forwarded as given
     * and are not interpreted here.
     */
    public static String joinToText(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaults, Object marker) {
        return SequenceOperations.joinToText(sequence, separator, prefix, postfix, limit, truncated, transform, defaults, marker);
    }

    public static Sequence keepMatching(Sequence sequence, Function1 predicate) {
        return SequenceOperations.keepMatching(sequence, predicate);
    }

    public static List collectToList(Sequence sequence) {
        return SequenceOperations.collectToList(sequence);
    }
}
