/*
 * Pairs a remote animation URL with the local directory it is saved into; despite its name,
 * getFile returns that directory, and the downloader names the saved file after the URL's last
 * part. Neither value changes after construction, and instances are built only within this
 * package.
 */
package com.gardania.sears.shopyourway.spin;

import java.io.File;

public final class AnimationDownloadRequest {

    /////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////

    private String url;
    private File file;

    /////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////

    AnimationDownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /////////////////////////////////////////////////////////////
    // Getters
    /////////////////////////////////////////////////////////////

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

}
