/*
 * A Realm.Transaction that removes a match and its chat messages by id. Realm runs execute inside
 * a write transaction, and the deleted event is posted from within that call.
 */
package app.chat;

import app.events.MatchUpdateEvent;
import app.matches.Match;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/** Deletes the stored match with this id and tells open screens that it is gone. */
public final class RecordTransaction implements Realm.Transaction {
    public final long id;

    public RecordTransaction(long id) {
        this.id = id;
    }

    @Override
    public void execute(Realm realm) {
        realm.where(Match.class).b(id).findAll().deleteAllFromRealm();
        realm.where(app.message.ChatMessage.class).equalTo("matchId", id).findAll().deleteAllFromRealm();
        MatchUpdateEvent event = new MatchUpdateEvent();
        event.id = id;
        // Posted even when nothing matched, so listeners may get a deletion for an id they never
        // held.
        event.deleted = true;
        EventBus.getDefault().post(event);
    }
}
