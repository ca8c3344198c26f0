package ElreTra;

import java.nio.charset.StandardCharsets;

/**
 * Converts bytes to text and back one byte per character (ISO-8859-1), so any bytes survive.
 */
final class ByteConverter {
    private ByteConverter() {
    }

    static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
