package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.List;

public class SequenceOperations {
    public static Iterable toIterable(final Sequence sequence) {
        return SequencesKt.asIterable(sequence);
    }

    /**
     * @throws IllegalArgumentException when count is negative
     */
    public static Sequence skipFirst(final Sequence sequence, final int count) {
        return SequencesKt.drop(sequence, count);
    }

    /**
     * Keeps the items for which the predicate returns true.
     */
    public static Sequence keepMatching(final Sequence sequence, final Function1 predicate) {
        return SequencesKt.filter(sequence, predicate);
    }

    public static List collectToList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }

    /**
     * Joins the items into text. Each set bit of defaults replaces one argument by its default:
     * 1 separator ", ", 2 prefix "", 4 postfix "", 8 limit -1 (no limit), 16 truncated "...", 32
     * transform none. After limit items the rest are replaced by truncated. marker is not read.
     */
    public static String joinToText(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        if ((defaults & 2) != 0) {
            prefix = "";
        }
        if ((defaults & 4) != 0) {
            postfix = "";
        }
        if ((defaults & 8) != 0) {
            limit = -1;
        }
        if ((defaults & 16) != 0) {
            truncated = "...";
        }
        if ((defaults & 32) != 0) {
            transform = null;
        }
        return SequencesKt.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform);
    }
}
