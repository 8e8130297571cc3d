// Stand-in for Facebook SDK: the outcome of a Facebook log-in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    /**
     * Only onSuccess is declared here, unlike Facebook's FacebookCallback, which also has onCancel
     * and onError.
     */
    void onSuccess(RESULT result);
}
