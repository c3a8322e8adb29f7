package app.core;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * A named, titled source of results with an optional id, exposed both as LiveData and through
 * callbacks run on a given executor.
 */
public interface ResultSource
{
    String getName();

    String getTitle();

    int getItemCount(int maxCount);

    Integer getId();

    LiveData<ResultState> getLiveResults();

    void removeCallback(ResultCallback callback);

    void addCallback(Executor executor, ResultCallback callback);
}
