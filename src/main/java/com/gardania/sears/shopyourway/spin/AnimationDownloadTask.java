/*
 * Downloads a batch of animation files in the background by submitting one AnimationFileDownloader
 * per request to a fixed thread pool, then waiting on the results in submission order. The first
 * download that returns false, throws or exceeds its wait marks the batch as failed and ends the
 * waiting. Callers poll the task status through isPending, isSucceeded and isFailed; since an
 * AsyncTask runs only once, a failed task has to be replaced to retry.
 */
package com.gardania.sears.shopyourway.spin;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AnimationDownloadTask extends AsyncTask<AnimationDownloadRequest, Void, Void> {

    /////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////

    private static final String TAG = AnimationDownloadTask.class.getSimpleName();

    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps the pool between 2 and 4 threads and leaves one processor free where it can: 8
     * processors give min(7, 4) = 4, 4 give 3, and 2 give max(2, 1) = 2.
     */
    private static final int poolSize = Math.max(2, Math.min(processorCount - 1, 4));

    /**
     * Written in doInBackground and read by isSucceeded and isFailed, which only trust it once the
     * status is FINISHED.
     */
    private boolean failed;
    private ExecutorService executor;

    /////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////

    AnimationDownloadTask() {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    /////////////////////////////////////////////////////////////
    // Override
    /////////////////////////////////////////////////////////////

    @Override
    protected Void doInBackground(AnimationDownloadRequest... requests) {
        List<Future<Boolean>> futures = new ArrayList<>(requests.length);

        for (AnimationDownloadRequest request : requests) {
            AnimationFileDownloader downloader = new AnimationFileDownloader(request);
            futures.add(executor.submit(downloader));
        }

        for (Future<Boolean> future : futures) {

            try {

                // Each wait lasts up to 30 seconds from when that wait starts, so later downloads
                // that ran in parallel may already be done and return at once.
                boolean downloaded = future.get(30, TimeUnit.SECONDS);

                if (!downloaded) {
                    failed = true;
                    // Stops at the first failure; downloads still running are not awaited and are
                    // interrupted when onPostExecute shuts the pool down.
                    break;
                }

            } catch (InterruptedException | ExecutionException | TimeoutException ex) {
                Log.e(TAG, "Failed to download remote json animation file", ex);
                failed = true;
                break;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // shutdownNow interrupts any still-running downloads and releases the pool threads; each
        // task owns its own pool.
        executor.shutdownNow();
    }

    /////////////////////////////////////////////////////////////
    // Implementations
    /////////////////////////////////////////////////////////////

    boolean isPending() {
        return getStatus() == Status.PENDING;
    }

    boolean isSucceeded() {
        return getStatus() == Status.FINISHED && !failed;
    }

    boolean isFailed() {
        return getStatus() == Status.FINISHED && failed;
    }

}
