/*
 * Deletes a file or a whole directory tree on an AsyncTask background thread, then calls a
 * listener on the main thread. setListener must be called before execute, because onPostExecute
 * calls the listener without a check.
 */
package com.gardania.sears.shopyourway.util;

import android.os.AsyncTask;

import java.io.File;

public class FileDeleteTask extends AsyncTask<Void, Void, Void> {

    public interface OnFinishedListener {
        void onFinished();
    }

    private File fileToDelete;

    private OnFinishedListener listener;

    public FileDeleteTask(File fileToDelete) {
        this.fileToDelete = fileToDelete;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        deleteRecursively(fileToDelete);
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        listener.onFinished();
    }

    /**
     * Works depth-first so each directory is emptied before its own delete, since File.delete
     * removes only empty directories. A failed delete is not reported.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public void setListener(OnFinishedListener listener) {
        this.listener = listener;
    }
}
