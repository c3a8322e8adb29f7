/*
 * Bundles the executor, storage, remote source and logger given to the constructor into one holder
 * whose final fields are each set once.
 */
package app.core;

import java.util.concurrent.Executor;

public class TaskDependencies {

    public final Executor executor;
    public final Storage storage;
    public final RemoteSource remoteSource;
    public final Logger logger;

    public TaskDependencies(Executor executor, Storage storage, RemoteSource remoteSource, Logger logger) {
        this.executor = executor;
        this.storage = storage;
        this.remoteSource = remoteSource;
        this.logger = logger;
    }

}
