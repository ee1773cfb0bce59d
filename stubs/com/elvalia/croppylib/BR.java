// Stand-in for the croppy library (not served): its data-binding variable ids.
package com.elvalia.croppylib;

public class BR {
    public static final int _all = 0;

    public static final int viewState = 1;
}
