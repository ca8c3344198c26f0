package ElreTra;

import java.util.Objects;

/**
 * Two objects compared as a pair. In mode 0 the order does not count, so (a, b) equals (b, a);
 * in mode 1 it does.
 */
public class PairBase {
    private final Object first;
    private final Object second;
    private int mode = 0;

    public PairBase(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PairBase)) {
            return false;
        }
        PairBase pair = (PairBase) other;
        return pair.mode == mode && (Objects.equals(first, pair.first) && Objects.equals(second, pair.second)
                || mode == 0 && Objects.equals(first, pair.second) && Objects.equals(second, pair.first));
    }

    @Override
    public int hashCode() {
        int a = Objects.hashCode(first);
        int b = Objects.hashCode(second);
        return mode == 0 ? a + b : 31 * a + b;
    }
}
