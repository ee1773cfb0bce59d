package com.lorrolin.common;

/** Told whether the consent privacy options entry has to be offered. */
public interface IPrivacyOptionsRequirementStatus {
    void status(boolean isPrivacyOptionsRequired);
}
