package ElreTra;

import java.io.IOException;

/**
 * Thrown when a range-coded stream is malformed or ends too early.
 */
class InvalidInputException extends IOException {
    InvalidInputException() {
        super("Invalid range-coded input");
    }
}
