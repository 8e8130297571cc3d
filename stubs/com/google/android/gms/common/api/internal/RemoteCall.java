// Stand-in for Google Play services: the body of an API call.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, T> {
    void accept(A client, TaskCompletionSource<T> source);
}
