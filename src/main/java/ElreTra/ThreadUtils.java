package ElreTra;

/**
 * Thread helpers.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Restores the interrupt flag of a wait that was interrupted (null: nothing happened). */
    public static void handleInterrupt(InterruptedException e) {
        if (e != null) {
            Thread.currentThread().interrupt();
        }
    }
}
