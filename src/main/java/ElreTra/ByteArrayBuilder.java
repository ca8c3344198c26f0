package ElreTra;

import java.util.Arrays;

/**
 * A growing byte buffer holding the current line of a shell's output.
 */
class ByteArrayBuilder {
    private byte[] bytes = new byte[0];

    void append(byte[] data) {
        int old = bytes.length;
        bytes = Arrays.copyOf(bytes, old + data.length);
        System.arraycopy(data, 0, bytes, old, data.length);
    }

    byte[] toByteArray() {
        return bytes.clone();
    }

    /**
     * Drops what precedes the last line break in data, the chunk appended last; a prompt never
     * spans lines, so only the last line is kept for matching.
     */
    void compact(byte[] data) {
        for (int i = data.length - 1; i >= 0; i--) {
            if (data[i] == '\n') {
                bytes = Arrays.copyOfRange(bytes, bytes.length - data.length + i + 1, bytes.length);
                return;
            }
        }
    }

    static boolean endsWith(byte[] data, byte[] suffix) {
        int start = data.length - suffix.length;
        return start >= 0 && Arrays.equals(data, start, data.length, suffix, 0, suffix.length);
    }
}
