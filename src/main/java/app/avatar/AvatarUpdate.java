/*
 * Receives the result of an avatar API request. Both callbacks hand their follow-up to
 * MainThread.dispatch, so it runs later on the main looper in posting order, not on the thread
 * that delivered the result.
 */
package app.avatar;

import android.net.Uri;

import com.applovin.exoplayer2.ui.m_2;
import com.galvilio.globalis.dialogs.EditAvatarDialog;

import app.dispatch.DispatchTask;
import app.request.ApiRequest;
import app.bus.MainThread;

/**
 * Listens to an avatar upload (file) or deletion (null file) from EditAvatarDialog and reports
 * the outcome on the main thread.
 */
public final class AvatarUpdate extends ApiRequest.Listener {
    public final EditAvatarDialog dialog;
    public final Uri file;

    public AvatarUpdate(EditAvatarDialog dialog, Uri file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        // DispatchTask kind 4 receives this listener and the file, so the null file of a deletion
        // travels with it.
        MainThread.dispatch(new DispatchTask(4, this, file));
    }

    @Override
    public void onError(Exception e) {
        MainThread.dispatch(new m_2(dialog, 11));
    }
}
