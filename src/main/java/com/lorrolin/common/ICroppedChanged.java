package com.lorrolin.common;

/** A screen hosting the crop editor, told when it closes; changed is true when a cut-out was applied. */
public interface ICroppedChanged {
    void hideFragment(boolean changed);
}
