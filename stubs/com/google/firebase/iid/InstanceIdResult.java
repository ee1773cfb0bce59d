// Stand-in for Firebase Instance ID (its token needs Google's servers, which can't be had here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
