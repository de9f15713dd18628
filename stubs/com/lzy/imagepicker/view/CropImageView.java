// Stands in for ImagePicker's com.lzy.imagepicker.view.CropImageView (not served by any registry):
// only its crop-frame style is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
