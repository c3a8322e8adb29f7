/*
 * A serializable pair of a local file path and its upload address.
 */
package app.core;

import java.io.Serializable;

/** A local file and the address it is to be uploaded to (see FileUploadService). */
public class FileUpload implements Serializable {
    public String filePath;
    public String uploadUrl;
}
