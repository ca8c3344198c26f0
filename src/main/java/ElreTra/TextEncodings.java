package ElreTra;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The encodings the driver writes text files in.
 */
public final class TextEncodings {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextEncodings() {
    }
}
