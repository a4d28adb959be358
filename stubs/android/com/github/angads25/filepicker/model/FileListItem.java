// Stand-in for the file picker library: the served build lacks members that the app calls.
package com.github.angads25.filepicker.model;

import java.util.Locale;

/** One entry of a file listing: a file or directory, or a document-tree entry when isDocumentFile. */
public class FileListItem implements Comparable<FileListItem> {
    private String filename;
    private String location;
    private boolean directory;
    private long time;
    private boolean documentFile;
    private String parentUriString;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /** A file path, or a document URI string for a document-tree entry. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(boolean documentFile) {
        this.documentFile = documentFile;
    }

    /** The URI string of the tree this entry was listed from. */
    public String getParentUriString() {
        return parentUriString;
    }

    public void setParentUriString(String parentUriString) {
        this.parentUriString = parentUriString;
    }

    /** Directories before files, each by name ignoring case. */
    @Override
    public int compareTo(FileListItem other) {
        if (directory != other.directory) return directory ? -1 : 1;
        String a = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        String b = other.filename == null ? "" : other.filename.toLowerCase(Locale.ROOT);
        return a.compareTo(b);
    }
}
