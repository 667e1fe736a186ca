/*
 * Builds a two-stage executor. A fixed pool of initialSize threads with no queue takes tasks
 * first. Any task it cannot start at once goes through its rejection handler to a second pool of
 * maxSize minus initialSize threads with an unbounded queue. NamedThreadFactory gives threads in
 * both pools a name built from the tag and counters. Only the first pool is returned.
 */
package app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    /**
     * Creates a {@link ExecutorService}
     * <p/>
     * 超出 initialSize 的任务交给溢出线程池执行
     *
     * @return executorService
     * @see ThreadPoolExecutor
     */
    public static ExecutorService createThreadPool(int initialSize,
                                                   int maxSize,
                                                   long keepAliveTime,
                                                   TimeUnit timeUnit,
                                                   String tag) {
        // A SynchronousQueue holds no tasks, so execute rejects as soon as all initialSize threads
        // are busy, and that rejection sends the work to the overflow pool.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(initialSize, initialSize,
                0L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        executorService.setThreadFactory(new NamedThreadFactory(tag));
        // 溢出线程池容量为 maxSize 与 initialSize 之差
        int overflowSize = maxSize - initialSize;
        // maxSize must be larger than initialSize, because an overflowSize of zero or less makes
        // this constructor throw IllegalArgumentException. For example, 30 and 1000 give 970
        // overflow threads.
        ThreadPoolExecutor overflowExecutorService = new ThreadPoolExecutor(overflowSize, overflowSize,
                keepAliveTime, timeUnit, new LinkedBlockingQueue<Runnable>());
        // keepAliveTime must be above zero, since allowCoreThreadTimeOut(true) throws
        // IllegalArgumentException otherwise. Idle overflow threads end after that time.
        overflowExecutorService.setThreadFactory(new NamedThreadFactory(tag));
        // 设置能够降低或结束到指定线程数量
        overflowExecutorService.allowCoreThreadTimeOut(true);
        executorService.setRejectedExecutionHandler(new RejectedExecutionHandler() {

            @Override
            public void rejectedExecution(Runnable r,
                                          ThreadPoolExecutor executor) {
                // submit wraps the task in a Future that nothing keeps, so an exception from a
                // task run here is stored in that Future and never reaches an uncaught-exception
                // handler.
                overflowExecutorService.submit(r);
            }
        });
        return executorService;
    }

    /**
     * Creates a {@link ExecutorService} with a keep-alive time of 60 seconds.
     *
     * @return executorService
     * @see ThreadPoolExecutor
     */
    public static ExecutorService createDefaultThreadPool(int initialSize,
                                                          int maxSize,
                                                          String tag) {
        return createThreadPool(initialSize, maxSize, 60L, TimeUnit.SECONDS,
                tag);
    }


    /**
     * A thread factory that names its threads.
     */
    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so every factory takes the next number. Each createThreadPool call makes two
         * factories, so its primary and overflow pools get consecutive numbers.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);

        public final ThreadGroup group;

        /**
         * Counts per factory. The first thread of the very first factory is named
         * ThreadPoolHelper-<tag>-1-thread-1.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public final String namePrefix;

        public NamedThreadFactory(String tag) {
            SecurityManager securityManager = System.getSecurityManager();
            group = securityManager != null ? securityManager.getThreadGroup()
                    : Thread.currentThread().getThreadGroup();
            namePrefix = "ThreadPoolHelper-" + tag + "-"
                    + poolNumber.getAndIncrement()
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status and priority from the thread that creates it.
            // Both are reset so pool threads stay non-daemon at normal priority, whichever thread
            // caused their creation.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
