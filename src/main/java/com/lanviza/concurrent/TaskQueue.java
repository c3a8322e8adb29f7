/*
 * Runs queued Runnables in FIFO order on a thread pool, keeping at most maxConcurrent running at
 * once. enqueue appends a task and calls drainQueue, which starts tasks while a slot is free. Each
 * started task's wrapper releases its slot in a finally block and drains again, so a task that
 * throws still frees its slot. Every change to pending and runningCount holds this object's lock.
 */
package com.lanviza.concurrent;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskQueue {
	private LinkedList<Runnable> pending = new LinkedList<Runnable>();
	private Executor executor;
	private int maxConcurrent;
	private int runningCount;

	public TaskQueue(int maxConcurrent) {
		this.maxConcurrent = maxConcurrent;
		executor = maxConcurrent == 1 ?
				Executors.newSingleThreadExecutor() :
				Executors.newFixedThreadPool(maxConcurrent);
	}

	public static void onTaskFinished(TaskQueue taskQueue) {
		taskQueue.onTaskFinished();
	}

	private synchronized void onTaskFinished() {
		runningCount--;
		drainQueue();
	}

	private synchronized void drainQueue() {
		while (!pending.isEmpty() && runningCount < maxConcurrent) {
			final Runnable task = pending.removeFirst();
			runningCount++;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						task.run();
					} finally {
						onTaskFinished(TaskQueue.this);
					}
				}
			});
		}
	}

	public synchronized void enqueue(Runnable task) {
		pending.add(task);
		drainQueue();
	}

	public synchronized void clear() {
		// Drops only tasks that have not started; running tasks finish and still release their
		// slots.
		pending.clear();
	}
}
