/*
 * Manages the on-disk folders for downloaded spin animations, laid out as
 * baseDir/theme/version/state label. On construction it checks the theme folder: if any entry
 * there is not named after the current version, the whole folder is deleted in the background and
 * the version and state folders are rebuilt in onFinished; otherwise they are built at once. ready
 * becomes true only after every state folder exists, and until then the manager starts no
 * download.
 */
package com.gardania.sears.shopyourway.spin;

import com.crashlytics.android.Crashlytics;
import com.gardania.sears.shopyourway.util.FileDeleteTask;

import java.io.File;

final class SpinAnimationCache implements FileDeleteTask.OnFinishedListener {

    /////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////

    private File directory;
    private String versionName;
    private boolean ready;

    /////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////

    SpinAnimationCache(File baseDir, String theme, String lastUpdatedAt) {
        if (baseDir == null) {
            throw new IllegalArgumentException();
        }

        directory = new File(baseDir, theme);

        if (lastUpdatedAt != null) {
            // Slashes are removed so the value can serve as a single folder name, so "12/34"
            // becomes "1234"; a null value falls back to "NAN" after being logged.
            versionName = lastUpdatedAt.replace("/", "");
        } else {
            Crashlytics.log("lastUpdatedAt was null");
            versionName = "NAN";
        }

        initialize();
    }

    /////////////////////////////////////////////////////////////
    // Implementations
    /////////////////////////////////////////////////////////////

    private void initialize() {
        directory.mkdirs();

        if (!directory.exists()) {
            return;
        }

        if (!directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        boolean clearCacheNeeded = false;

        // An empty theme folder has nothing to compare, so it is kept and the folders are created
        // at once; the name match ignores case.
        for (File file : files) {
            if (!file.getName().equalsIgnoreCase(versionName)) {
                // found unexpected version file/folder
                // remove everything
                clearCacheNeeded = true;
                break;
            }
        }

        if (clearCacheNeeded) {
            FileDeleteTask task = new FileDeleteTask(directory);
            task.setListener(this);
            task.execute();

            return;
        }

        createTypeDirectories();
    }

    private void createTypeDirectories() {
        // From here on directory points at the version folder, which getTypeDirectory relies on;
        // before this runs, type directories resolve directly under the theme folder.
        directory = new File(directory, versionName);
        directory.mkdirs();

        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }

        for (SpinState type : SpinState.values()) {
            File child = new File(directory, type.getLabel());
            child.mkdir();

            // Stops at the first folder that could not be made, leaving ready false.
            if (!child.exists() || !child.isDirectory()) {
                return;
            }
        }

        ready = true;
    }

    File getTypeDirectory(SpinState type) {
        return new File(directory, type.getLabel());
    }

    @Override
    public void onFinished() {
        createTypeDirectories();
    }

    File[] listTypeFiles(SpinState type) {
        File directory = getTypeDirectory(type);

        if (!directory.exists()) {
            return null;
        }

        return directory.listFiles();
    }

    boolean hasAllFiles() {
        for (SpinState type : SpinState.values()) {
            // A missing or empty folder for any state makes the result false.
            File[] files = listTypeFiles(type);

            if (files == null || files.length == 0) {
                return false;
            }
        }

        return true;
    }

    boolean isReady() {
        return ready;
    }

}
