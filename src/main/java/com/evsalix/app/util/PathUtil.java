/*
 * Classifies paths by file extension, ignoring case, to tell images apart and to pick the images
 * that may be compressed.
 */
package com.evsalix.app.util;

import java.util.Locale;

public class PathUtil {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};

    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT lowercases the same on every device, so ".JPG" always matches ".jpg"
        // whatever the user's language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Images other than GIFs (which would lose their animation) can be compressed before upload.
     */
    public static boolean isCompressible(String path) {
        // isImage has already rejected null, so path is non-null here; e.g. "a.GIF" is an image
        // but not compressible.
        return isImage(path) && !path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
