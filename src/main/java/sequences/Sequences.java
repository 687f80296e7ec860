package sequences;

import functions.Function;
import functions.Source;

import java.util.Iterator;
import java.util.List;

/**
 * Static facade: every method forwards its arguments unchanged to SequenceOperations,
 * SequenceIterators or IteratorSequences and holds no state of its own.
 */
public final class Sequences extends SequenceOperations {
    public static Iterator sequenceIterator(Source source) {
        return SequenceIterators.sequenceIterator(source);
    }

    public static ItemSequence iteratorToSequence(final Iterator it) {
        return IteratorSequences.iteratorToSequence(it);
    }

    public static Iterable toIterable(ItemSequence itemSequence) {
        return SequenceOperations.toIterable(itemSequence);
    }

    public static ItemSequence skipFirst(ItemSequence itemSequence, int i) {
        return SequenceOperations.skipFirst(itemSequence, i);
    }

    /**
     * All nine arguments pass through in the same order; i2 and obj are forwarded as given and are
     * not interpreted here.
     */
    public static String joinToText(ItemSequence itemSequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function function, int i2, Object obj) {
        return SequenceOperations.joinToText(itemSequence, charSequence, charSequence2, charSequence3, i, charSequence4, function, i2, obj);
    }

    public static ItemSequence keepMatching(ItemSequence itemSequence, Function function) {
        return SequenceOperations.keepMatching(itemSequence, function);
    }

    public static List collectToList(ItemSequence itemSequence) {
        return SequenceOperations.collectToList(itemSequence);
    }
}
