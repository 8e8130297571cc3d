// Stand-in for Firebase Remote Config: a throttled fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
