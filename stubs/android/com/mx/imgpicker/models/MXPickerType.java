// Stand-in for the library MXImagePicker (com.mx.imgpicker), which can't be had here.
package com.mx.imgpicker.models;

public enum MXPickerType {
    Image
}
