// Stand-in for Google Play services: an API call and its builder.
package com.google.android.gms.common.api.internal;

public class TaskApiCall<A, T> {
    public final RemoteCall<A, T> call;

    TaskApiCall(RemoteCall<A, T> call) {
        this.call = call;
    }

    public static class Builder<A, T> {
        public RemoteCall<A, T> a;
        public int d;

        public Builder(int unused) {
        }

        public TaskApiCall<A, T> a() {
            return new TaskApiCall<>(a);
        }
    }
}
