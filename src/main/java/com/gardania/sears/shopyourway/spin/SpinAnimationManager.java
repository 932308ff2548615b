/*
 * Provides spin animations from files downloaded per theme. getInstance keeps one manager per
 * theme, each owning a SpinAnimationCache for its folders and an AnimationDownloadTask that
 * fetches the URLs listed in a SpinWheelConfig. Callers run startDownload, check
 * isDownloadComplete, and only then ask for animation paths, which are picked from the files
 * present in the matching state folder.
 */
package com.gardania.sears.shopyourway.spin;

import android.content.Context;
import android.text.TextUtils;

import com.gardania.sears.shopyourway.model.SpinWheelConfig;
import com.gardania.sears.shopyourway.ui.fragments.spin.WinValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SpinAnimationManager implements SpinAnimationSource {

    /////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////

    private static androidx.collection.ArrayMap<String, SpinAnimationManager> instances;

    private SpinAnimationCache cache;
    private AnimationDownloadTask downloadTask;

    /////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////

    public static SpinAnimationManager getInstance(Context context, String theme, String lastUpdatedAt) {
        if (instances == null) {
            instances = new androidx.collection.ArrayMap<>();
        }

        // lastUpdatedAt is used only when a theme is first seen; later calls for the same theme
        // return the existing manager whatever value is passed.
        SpinAnimationManager mgr = instances.get(theme);

        if (mgr == null) {
            mgr = new SpinAnimationManager(context, theme, lastUpdatedAt);
            instances.put(theme, mgr);
        }

        return mgr;
    }

    private SpinAnimationManager(Context context, String theme, String lastUpdatedAt) {
        cache = new SpinAnimationCache(context.getFilesDir(), theme, lastUpdatedAt);
        downloadTask = new AnimationDownloadTask();
    }

    /////////////////////////////////////////////////////////////
    // Implementations
    /////////////////////////////////////////////////////////////

    @Override
    public String getStartAnimation() {
        // Takes the first file in the start folder, so the folder must hold at least one file, as
        // isDownloadComplete confirms through hasAllFiles.
        return cache.listTypeFiles(SpinState.START_SPIN)[0].getAbsolutePath();
    }

    @Override
    public String getSpinningAnimation() {
        return cache.listTypeFiles(SpinState.SPINNING)[0].getAbsolutePath();
    }

    public boolean isDownloadComplete() {
        // A succeeded task only means no download reported failure; an empty request list still
        // succeeds, which is why the file check follows.
        boolean results = downloadTask.isSucceeded();
        // additional check to make sure all the files are downloaded
        // if previous download task partially failed
        return results && cache.hasAllFiles();
    }

    public void startDownload(SpinWheelConfig config) {
        // Retry downloading if previous attempt failed
        boolean shouldDownloadAnimations = downloadTask.isFailed();
        if (shouldDownloadAnimations) {
            downloadTask = new AnimationDownloadTask();
        }

        // Nothing starts when the config is null, the task is already running or done, or the
        // cache folders are not ready, for example while an old version is still being deleted.
        boolean execute = config != null && downloadTask.isPending() && cache.isReady();

        if (execute) {
            AnimationDownloadRequest[] requests = buildDownloadRequests(config, cache);
            downloadTask.execute(requests);
        }
    }

    /**
     * Nothing to prepare here; the files come from the cache once downloaded.
     */
    @Override
    public void prepare() {
    }

    @Override
    public String getWinAnimation(WinValue winValue) {
        File[] files;

        if (winValue.isRandomOutcome()) {
            files = cache.listTypeFiles(SpinState.SORRY);
        } else if (winValue.isLarge()) {
            files = cache.listTypeFiles(SpinState.POINTS);
        } else if (winValue.isSmall()) {
            files = cache.listTypeFiles(SpinState.PRIZE);
        } else {
            throw new IllegalStateException("Unsupported win value");
        }

        // The chosen state folder must exist and hold at least one file; nextInt picks any one of
        // them with equal chance.
        int index = new Random().nextInt(files.length);

        File target = files[index];
        return target.getAbsolutePath();
    }

    private AnimationDownloadRequest[] buildDownloadRequests(SpinWheelConfig config, SpinAnimationCache cache) {
        List<AnimationDownloadRequest> requests = new ArrayList<>();
        String downloadUrl;

        downloadUrl = config.getStartSpin();
        if (!TextUtils.isEmpty(downloadUrl)) {
            requests.add(new AnimationDownloadRequest(downloadUrl, cache.getTypeDirectory(SpinState.START_SPIN)));
        }

        downloadUrl = config.getSpin();
        if (!TextUtils.isEmpty(downloadUrl)) {
            requests.add(new AnimationDownloadRequest(downloadUrl, cache.getTypeDirectory(SpinState.SPINNING)));
        }

        downloadUrl = config.getStopWin();
        if (!TextUtils.isEmpty(downloadUrl)) {
            // Each of the three win settings may list several URLs separated by commas, so "a,b"
            // yields two requests into the same state folder.
            String[] urls = downloadUrl.split(",");

            for (String url : urls) {
                requests.add(new AnimationDownloadRequest(url, cache.getTypeDirectory(SpinState.PRIZE)));
            }
        }

        downloadUrl = config.getStopPoints();
         if (!TextUtils.isEmpty(downloadUrl)) {
            String[] urls = downloadUrl.split(",");

            for (String url : urls) {
                requests.add(new AnimationDownloadRequest(url, cache.getTypeDirectory(SpinState.POINTS)));
            }
        }

        downloadUrl = config.getStopSorry();
        if (!TextUtils.isEmpty(downloadUrl)) {
            String[] urls = downloadUrl.split(",");

            for (String url : urls) {
                requests.add(new AnimationDownloadRequest(url, cache.getTypeDirectory(SpinState.SORRY)));
            }
        }

        // Returns an empty array when the config holds no URLs.
        AnimationDownloadRequest[] arr = new AnimationDownloadRequest[requests.size()];
        return requests.toArray(arr);
    }

}
