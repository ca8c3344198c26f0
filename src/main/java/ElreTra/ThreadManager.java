package ElreTra;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads the driver starts, from the factory set through LinearDriver.setThreadFactory.
 */
public final class ThreadManager {
    public static final ThreadManager instance = new ThreadManager();

    private volatile ThreadFactory factory = Executors.defaultThreadFactory();

    public void setThreadFactory(ThreadFactory f) {
        factory = f == null ? Executors.defaultThreadFactory() : f;
    }

    public Thread newThread(Runnable task) {
        return factory.newThread(task);
    }
}
