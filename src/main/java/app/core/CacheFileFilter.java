/*
 * A file filter that accepts regular files whose names match a fixed prefix and suffix.
 */
package app.core;

import com.melrivio.carshare.fragments.HostedWebFragment;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the camera pictures a web page's file chooser left in the external cache ("temp_*.jpg",
 * see CustomAdvancedWebView), so the hosting fragment can delete them when it is destroyed.
 */
public final class CacheFileFilter implements FileFilter {

    /**
     * Kept but not read by accept.
     */
    public final HostedWebFragment fragment;

    public CacheFileFilter(HostedWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file) {
        // "temp_1.jpg" is accepted, while "temp_1.png" or a directory named "temp_x.jpg" is not.
        return file.isFile() && file.getName().startsWith("temp_") && file.getName().endsWith(".jpg");
    }
}
