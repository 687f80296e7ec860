package sequences;

import functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SequenceOperations {
    public static Iterable toIterable(final ItemSequence itemSequence) {
        return itemSequence::iterator;
    }

    /**
     * @throws IllegalArgumentException when count is negative
     */
    public static ItemSequence skipFirst(final ItemSequence itemSequence, final int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        return () -> {
            Iterator it = itemSequence.iterator();
            for (int i = 0; i < count && it.hasNext(); i++) {
                it.next();
            }
            return it;
        };
    }

    /**
     * Keeps the items for which the predicate returns true.
     */
    public static ItemSequence keepMatching(final ItemSequence itemSequence, final Function predicate) {
        return () -> new Iterator() {
            private final Iterator source = itemSequence.iterator();
            private Object next;
            private boolean found;

            @Override
            public boolean hasNext() {
                while (!found && source.hasNext()) {
                    Object item = source.next();
                    if (Boolean.TRUE.equals(predicate.invoke(item))) {
                        next = item;
                        found = true;
                    }
                }
                return found;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                found = false;
                return next;
            }
        };
    }

    public static List collectToList(ItemSequence itemSequence) {
        List list = new ArrayList();
        for (Iterator it = itemSequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }

    /**
     * Joins the items into text. Each set bit of defaults replaces one argument by its default:
     * 1 separator ", ", 2 prefix "", 4 postfix "", 8 limit -1 (no limit), 16 truncated "...", 32
     * transform none. After limit items the rest are replaced by truncated. marker is not read.
     */
    public static String joinToText(ItemSequence itemSequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function transform, int defaults, Object marker) {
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
        StringBuilder text = new StringBuilder(prefix);
        int count = 0;
        for (Iterator it = itemSequence.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (++count > 1) {
                text.append(separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            text.append(transform != null ? transform.invoke(item) : item);
        }
        if (limit >= 0 && count > limit) {
            text.append(truncated);
        }
        return text.append(postfix).toString();
    }
}
