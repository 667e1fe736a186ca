/*
 * Holds the app's shared executors and a main-thread Handler in static fields. initThreads must
 * run before execute, since executorAsync is null until then. Background work goes through execute
 * onto pools built by ThreadPoolHelper, and UI work goes through postToMainThread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    public static Thread mainThread;
    public static Handler mainHandler;

    /**
     * Post to main thread
     *
     * @param runnable The runnable to run on main thread.
     */
    public static void postToMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * @return The {@link Handler} for the main {@link android.os.Looper}.
     */
    public static Handler getMainHandler() {
        // The lazy creation lets postToMainThread work even before initThreads has run.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static ExecutorService executorAsync;
    public static ExecutorService roomQueryExecutor;
    public static ExecutorService roomTransactionExecutor;
    public static ScheduledThreadPoolExecutor scheduledExecutor;

    public static ExecutorService newThreadPool(int coreSize, int maxSize, String tag) {
        // coreSize threads take tasks directly. The remaining maxSize minus coreSize threads serve
        // overflow, and they end after 60 idle seconds.
        return ThreadPoolHelper.createDefaultThreadPool(coreSize, maxSize, tag);
    }

    public static ScheduledThreadPoolExecutor newScheduledThreadPool(
            int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory) {
        ScheduledThreadPoolExecutor threadPoolExecutor =
                new ScheduledThreadPoolExecutor(corePoolSize, threadFactory);
        threadPoolExecutor.setMaximumPoolSize(maximumPoolSize);
        threadPoolExecutor.setKeepAliveTime(1, TimeUnit.SECONDS);
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {

            // Always throws; this handler only builds a clearer message. Inner and anonymous class
            // instances carry a this$0 field that points at their enclosing instance, so its type
            // names the class that created the task. Other runnables fall back to their own class
            // name.
            @Override public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                String name;
                try {
                    Field field = r.getClass().getDeclaredField("this$0");
                    field.setAccessible(true);
                    name = field.getType().getName();
                } catch (NoSuchFieldException e) {
                    name = r.getClass().getName();
                }
                throw new RejectedExecutionException("Task " + name + " rejected from " + executor.toString());
            }
        });
        return threadPoolExecutor;
    }

    public static final ThreadFactory scheduledThreadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ScheduledTask #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Creates the thread pools and the main-thread handler.
     */
    public static void initThreads() {
        // For example, sAsync runs 30 tasks at once on its primary threads and passes the rest to
        // 970 overflow threads.
        executorAsync = newThreadPool(30, 1000, "sAsync");
        roomQueryExecutor = newThreadPool(5, 10, "roomQuery");
        roomTransactionExecutor = newThreadPool(5, 10, "roomTransaction");
        scheduledExecutor = newScheduledThreadPool(10, 40, scheduledThreadFactory);
        // Stores whichever thread calls initThreads, so calling it off the main thread records
        // that other thread here.
        mainThread = Thread.currentThread();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void execute(Runnable action) {
        executorAsync.execute(action);
    }
}
