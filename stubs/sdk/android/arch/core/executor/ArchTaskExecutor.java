// Stand-in for android.arch.core:runtime's ArchTaskExecutor (not served): the members Room 1.1.1 calls.
package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();
    /**
     * One thread runs disk tasks in order; the library's executor pools several threads.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    public static ArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
