// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/** Main-thread tasks run when tick() is called; asynchronous ones run on a pool of daemon threads. */
public class ServerScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Server async");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Future<?>> asyncTasks = new ConcurrentLinkedQueue<>();
    private long currentTick;

    private final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        private volatile boolean cancelled;

        private Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.period = period;
            nextTick = currentTick + Math.max(1, delay);
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, 0);
    }

    @Override
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task scheduled = new Task(task, 0, 0);
        asyncTasks.add(pool.submit(() -> run(scheduled)));
        return scheduled;
    }

    /** Advances one tick and runs the main-thread tasks that are due. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            tasks.removeIf(task -> task.cancelled);
            tasks.stream().filter(task -> task.nextTick <= currentTick).forEach(due::add);
        }
        for (Task task : due) {
            run(task);
            synchronized (this) {
                // A period of 0 or less runs once here; Bukkit's scheduler repeats a timer with
                // period 0 every tick.
                if (task.period > 0) task.nextTick += task.period;
                else tasks.remove(task);
            }
        }
    }

    /** Waits until no asynchronous task is left, including those that running ones start. */
    public void awaitAsync() throws InterruptedException, ExecutionException {
        for (Future<?> future; (future = asyncTasks.poll()) != null; ) future.get();
    }

    private void run(Task task) {
        if (task.cancelled) return;
        try {
            task.runnable.run();
        } catch (Throwable throwable) {
            Logger.getLogger("Server").log(Level.WARNING, "A task generated an exception", throwable);
        }
    }
}
