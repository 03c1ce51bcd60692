/*
 * Stand-in for Firebase's instance id result (a Google service that can't be reached here).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
