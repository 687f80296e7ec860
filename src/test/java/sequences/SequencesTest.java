/*
 * Tests of the Sequences helpers on sequences built from a counting function: skipping, filtering,
 * collecting, iteration, the null end marker, one-shot use and joining to text.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesTest {
    /**
     * The source yields 0 up to count - 1 and then null, which sequenceIterator treats as the end;
     * numbers(3) gives 0, 1, 2.
     */
    private static Sequence numbers(int count) {
        int[] next = {0};
        Function0 source = () -> next[0] < count ? next[0]++ : null;
        return Sequences.iteratorToSequence(Sequences.sequenceIterator(source));
    }

    @Test
    public void skipsKeepsAndCollectsLazily() {
        Function1 even = value -> (Integer) value % 2 == 0;
        // numbers(6) minus its first element is 1 to 5, of which 2 and 4 are even.
        assertEquals(List.of(2, 4), Sequences.collectToList(Sequences.keepMatching(Sequences.skipFirst(numbers(6), 1), even)));
        // Skipping more elements than there are gives an empty list, not an error.
        assertEquals(List.of(), Sequences.collectToList(Sequences.skipFirst(numbers(2), 5)));
        List<Object> seen = new ArrayList<>();
        for (Object value : Sequences.toIterable(numbers(3))) {
            seen.add(value);
        }
        assertEquals(List.of(0, 1, 2), seen);
    }

    @Test
    public void sourceEndsAtItsFirstNull() {
        Iterator it = Sequences.sequenceIterator(() -> null);
        assertFalse(it.hasNext());
        assertThrows(java.util.NoSuchElementException.class, it::next);
    }

    @Test
    public void mistakesAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> Sequences.skipFirst(numbers(3), -1));
        Sequence once = numbers(3);
        Sequences.collectToList(once);
        // A sequence built on one iterator can be walked only once, so the second collect throws.
        assertThrows(IllegalStateException.class, () -> Sequences.collectToList(once));
    }

    @Test
    public void joinsWithDefaultsLimitAndTransform() {
        assertEquals("0, 1, 2", Sequences.joinToText(numbers(3), null, null, null, 0, null, null, 63, null));
        // Limit 2 keeps 0 and 1, then the separator and the truncation text follow before the
        // postfix.
        assertEquals("[0-1-...]", Sequences.joinToText(numbers(5), "-", "[", "]", 2, "...", null, 32, null));
        // A negative limit keeps every element; the transform runs on each before joining.
        assertEquals("<x0|x1>", Sequences.joinToText(numbers(2), "|", "<", ">", -1, null, value -> "x" + value, 16, null));
        assertEquals("", Sequences.joinToText(numbers(0), null, null, null, 0, null, null, 63, null));
    }
}
