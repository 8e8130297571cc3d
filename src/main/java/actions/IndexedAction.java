/*
 * Packs up to three untyped arguments into a Runnable so the work can be posted and run later. run
 * reads kind and casts first, second and third to the types that kind expects, so the caller must
 * pair them correctly. Only kind 3 does anything: it turns a friend request's outcome into an
 * error or a success toast on the fragment's activity.
 */
package actions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.request.UserFriendRequest;
import app.toast.StyledToast;

import com.galvilio.ahoy.R;

/**
 * Runs posted UI work; kind picks it. 3 tells the user how a friend request ("like") from a chat
 * fragment ended.
 */
public final class IndexedAction implements Runnable {
    /**
     * Selects the branch in run; any kind other than 3 makes run do nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public IndexedAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                Activity activity = ((Fragment) first).getActivity();
                Throwable error = (Throwable) second;
                // request is only read on the success branch, so it may be null when an error is
                // passed.
                UserFriendRequest request = (UserFriendRequest) third;
                // A fragment that has left its activity shows nothing.
                if (activity == null) {
                    return;
                }
                if (error != null) {
                    new StyledToast(1, R.style.Toast_Error, activity, activity.getString(R.string.error_unknown)).show();
                } else {
                    new StyledToast(0, R.style.Toast_Success, activity,
                            activity.getString(request.isAcceptance ? R.string.chat_like_matched : R.string.chat_like_sent)).show();
                }
                return;
            }
        }
    }
}
