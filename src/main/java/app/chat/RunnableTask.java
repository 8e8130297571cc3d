/*
 * Runs one action on id, chosen by type: 0 starts an asynchronous Realm transaction built from
 * RecordTransaction, and any other value passes id to MediaSource.a.
 */
package app.chat;

import io.realm.Realm;

import org.webrtc.MediaSource;

import app.premium.listeners.RealmErrorCallback;
import app.premium.listeners.RealmSuccessCallback;

public final class RunnableTask implements Runnable{
    public final int type;
    public final long id;

    public RunnableTask(long id,int type){
        this.type = type;
        this.id = id;
    }
    @Override
    public void run() {
        switch (type){
            case 0:
                Realm realm = Realm.getDefaultInstance();
                RecordTransaction transaction = new RecordTransaction(id);

                // The Realm opened here is not closed in run; it is handed to both callbacks.
                realm.executeTransactionAsync(transaction, new RealmSuccessCallback(realm,1), new RealmErrorCallback(realm,1));
                break;
            default:
                MediaSource.a(id);

        }
    }
}
