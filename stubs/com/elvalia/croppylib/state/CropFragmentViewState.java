// Stand-in for the croppy library (not served): the crop screen's state, the size of the image
// being cropped, which the size buttons show.
package com.elvalia.croppylib.state;

import android.content.Context;

public class CropFragmentViewState {
    private final int width;
    private final int height;

    public CropFragmentViewState(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public CharSequence getWidthButtonText(Context context) {
        return "W " + width;
    }

    public CharSequence getHeightButtonText(Context context) {
        return "H " + height;
    }
}
