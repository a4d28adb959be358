// Stand-in for the file picker library: the served build lacks members that the app calls.
package com.github.angads25.filepicker.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The files marked in the picker, by location, in the order they were marked. */
public class MarkedItemList {
    private static final Map<String, FileListItem> ITEMS = new LinkedHashMap<>();

    public static synchronized void addSelectedItem(FileListItem item) {
        ITEMS.put(item.getLocation(), item);
    }

    public static synchronized void removeSelectedItem(String location) {
        ITEMS.remove(location);
    }

    public static synchronized boolean hasItem(String location) {
        return ITEMS.containsKey(location);
    }

    /** Marks this one file only (single selection). */
    public static synchronized void addSingleFile(FileListItem item) {
        ITEMS.clear();
        ITEMS.put(item.getLocation(), item);
    }

    public static synchronized void clearSelectionList() {
        ITEMS.clear();
    }

    public static synchronized int getFileCount() {
        return ITEMS.size();
    }

    public static synchronized List<FileListItem> getSelectedFileItem() {
        return new ArrayList<>(ITEMS.values());
    }
}
