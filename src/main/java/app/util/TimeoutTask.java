package app.util;

/**
 * A task run when a wait times out.
 */
public class TimeoutTask {
    public final Runnable task;

    public TimeoutTask(Runnable task) {
        this.task = task;
    }

    public void run() {
        task.run();
    }
}
