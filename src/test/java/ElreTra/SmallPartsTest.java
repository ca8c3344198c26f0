/*
 * Unit checks of three small helpers. StringInterner must return one instance per content, even as
 * its table grows. ObjectStack pops from the top and refuses when empty. Unordered PairBase is
 * compared with OrderedPair.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SmallPartsTest {
    @Test
    void internedStringsAreOneInstanceAcrossGrowth() {
        StringInterner interner = new StringInterner();
        StringBuilder a = new StringBuilder("[key");
        // Takes characters from index 1 up to, but not including, 4, giving "key"; the check at
        // 405 reads "a key!" from 2 to 5 the same way.
        String first = interner.intern(a, 1, 4);
        assertEquals("key", first);
        String[] many = new String[200];
        // Two hundred entries force the table to grow, and the later asserts check that the
        // earlier instances survive that growth.
        for (int i = 0; i < many.length; i++) {
            many[i] = interner.intern(new StringBuilder("s" + i), 0, ("s" + i).length());
        }
        assertSame(first, interner.intern(new StringBuilder("a key!"), 2, 5));
        for (int i = 0; i < many.length; i++) {
            assertSame(many[i], interner.intern(new StringBuilder("xs" + i), 1, ("s" + i).length() + 1));
        }
        // An end index before the start index yields the empty string rather than an exception.
        assertEquals("", interner.intern(a, 3, 1));
    }

    @Test
    void theStackPopsFromTheTopAndRefusesWhenEmpty() {
        ObjectStack stack = new ObjectStack();
        stack.push("bottom");
        stack.push("top");
        // peekAt counts down from the top, so index 1 is the element just below the top.
        assertEquals("bottom", stack.peekAt(1));
        assertEquals("top", stack.pop());
        assertEquals("bottom", stack.peek());
        stack.clear();
        AppException error = assertThrows(AppException.class, stack::pop);
        // Popping an empty stack throws AppException with code 3501, and peek throws as well.
        assertEquals(3501, error.getCode());
        assertThrows(AppException.class, stack::peek);
    }

    @Test
    void anOrderedPairCountsTheOrder() {
        // PairBase ignores the order of its two items, so swapped pairs are equal and hash alike.
        assertEquals(new PairBase("a", "b"), new PairBase("b", "a"));
        assertEquals(new PairBase("a", "b").hashCode(), new PairBase("b", "a").hashCode());
        assertEquals(new OrderedPair("a", "b"), new OrderedPair("a", "b"));
        assertNotEquals(new OrderedPair("a", "b"), new OrderedPair("b", "a"));
        // An OrderedPair is never equal to a PairBase holding the same items.
        assertNotEquals(new OrderedPair("a", "b"), new PairBase("a", "b"));
    }
}
