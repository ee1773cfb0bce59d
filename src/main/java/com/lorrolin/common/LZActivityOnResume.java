package com.lorrolin.common;

/** An editor screen that acts when it resumes. */
public interface LZActivityOnResume {
    void onResume();
}
