package com.lorrolin.common;

/** Told when the main editor resumes. */
public interface OnResumeListener {
    void onResume();
}
