// Stand-in for the file picker library: the served build lacks members that the app calls.
package com.github.angads25.filepicker.widget;

public interface OnCheckedChangeListener {
    void onCheckedChanged(MaterialCheckbox checkbox, boolean isChecked);
}
