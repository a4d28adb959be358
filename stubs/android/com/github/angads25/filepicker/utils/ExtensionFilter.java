// Stand-in for the file picker library: the served build lacks members that the app calls.
package com.github.angads25.filepicker.utils;

import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Lets through directories and the files with one of the properties' extensions (all files without any). */
public class ExtensionFilter implements FileFilter {
    private final String[] validExtensions;

    public ExtensionFilter(DialogProperties properties) {
        String[] extensions = properties.extensions == null ? new String[0] : properties.extensions;
        validExtensions = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            validExtensions[i] = extensions[i].toLowerCase(Locale.getDefault());
        }
    }

    /** The extensions, lower case. */
    public String[] getValidExtensions() {
        return validExtensions.clone();
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) return file.canRead();
        if (validExtensions.length == 0) return true;
        String name = file.getName().toLowerCase(Locale.getDefault());
        for (String extension : validExtensions) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }
}
