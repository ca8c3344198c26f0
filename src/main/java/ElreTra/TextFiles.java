package ElreTra;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Writes text files.
 */
public final class TextFiles {
    /** Creates the file, or empties it when it exists. */
    public static final int CREATE = 2;
    /** Adds to the end of the file, creating it when it doesn't exist. */
    public static final int APPEND = 3;

    private TextFiles() {
    }

    /**
     * Writes the text in the encoding, opening the file as mode says; with writeBom the encoding's
     * byte order mark comes first.
     */
    public static void write(Charset encoding, String text, String path, int mode, boolean writeBom) throws IOException {
        String data = writeBom ? "\uFEFF" + text : text;
        StandardOpenOption open = mode == APPEND ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING;
        Files.write(Paths.get(path), data.getBytes(encoding), StandardOpenOption.CREATE, StandardOpenOption.WRITE, open);
    }
}
