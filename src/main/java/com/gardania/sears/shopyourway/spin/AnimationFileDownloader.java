/*
 * Downloads one animation file over HTTP into the request's directory, naming it after the last
 * part of the URL, and reports success as a Boolean. It returns false for a URL with no last part,
 * a status outside 2xx, or an I/O error; on the last two it deletes any file already at the target
 * path, so no partial or older file stays behind to be counted as downloaded. Streams are closed
 * in the finally block whatever the outcome.
 */
package com.gardania.sears.shopyourway.spin;

import android.text.TextUtils;
import android.util.Log;

import com.gardania.sears.shopyourway.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class AnimationFileDownloader implements Callable<Boolean> {

    /////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////

    private static final String TAG = "d";

    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);
    private static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);

    private AnimationDownloadRequest request;

    /////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////

    AnimationFileDownloader(AnimationDownloadRequest request) {
        this.request = request;
    }

    /////////////////////////////////////////////////////////////
    // Implementation
    /////////////////////////////////////////////////////////////

    @Override
    public Boolean call() throws Exception {
        String address = request.getUrl();

        String urlLastPart = UiUtils.getUrlLastPart(address);
        // An empty or null last part leaves no file name to use, so the request fails before any
        // connection is made.
        boolean isInvalidUrl = TextUtils.isEmpty(urlLastPart);

        if (isInvalidUrl) {
            return false;
        }

        // The file name comes from the URL alone, so two URLs with the same last part in one
        // directory write to the same file.
        File targetFile = new File(request.getFile(), urlLastPart);

        InputStream input = null;
        OutputStream output = null;

        try {

            URL url = new URL(address);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            // Caching is turned off so each call fetches the file from the server.
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.connect();

            int responseCode = connection.getResponseCode();

            // Integer division keeps only the status class: 200 and 204 give 2 and pass, while 304
            // gives 3 and 404 gives 4 and fail.
            if (responseCode / 100 != 2) {

                if (targetFile.exists()) {
                    // Delete previously downloaded file if any
                    targetFile.delete();
                }

                return false;
            }

            input = connection.getInputStream();
            output = new FileOutputStream(targetFile);

            // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read each time.
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            return true;

        } catch (IOException ex) {
            // Only IOException is handled here, a malformed URL included; other exceptions leave
            // call() and reach the waiting Future as an ExecutionException.
            Log.e(TAG, "Failed to download from url: " + address, ex);

            if (targetFile.exists()) {
                // Delete previously downloaded file if any
                targetFile.delete();
            }

        } finally {

            // Runs on every path, including the early false return for a status outside 2xx, where
            // both streams are still null.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Log.e(TAG, "Failed to close InputStream", ex);
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    Log.e(TAG, "Failed to close OutputStream", ex);
                }
            }
        }

        return false;
    }

}
