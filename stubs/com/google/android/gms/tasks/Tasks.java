// Stand-in for Google Play services Tasks: static helpers that build and join tasks.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** Completes with the given tasks once every one of them has completed, whatever its outcome. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> list = Arrays.asList(tasks);
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        AtomicInteger left = new AtomicInteger(list.size());
        if (list.isEmpty()) {
            source.setResult(list);
        }
        for (Task<?> task : list) {
            task.whenDone(() -> {
                if (left.decrementAndGet() == 0) {
                    source.setResult(list);
                }
            });
        }
        return source.getTask();
    }
}
