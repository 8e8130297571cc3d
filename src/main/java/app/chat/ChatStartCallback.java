/*
 * Receives the result of the search request from ChatManager.search: success only logs, while any
 * error stops the search silently with a BlockResult describing why.
 */
package app.chat;

import app.request.ApiRequest;

import com.galvilio.globalis.discover.BlockResult;
import com.galvilio.globalis.misc.exceptions.ForbiddenException;

import app.json.JsonPayload;

import timber.log.Timber;

public final class ChatStartCallback extends ApiRequest.Listener {

    public final ChatManager chatManager;

    public ChatStartCallback(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess() {
        Timber.Forest.i("Successfully queued for chat");
    }

    @Override
    public final void onError(Exception e) {
        // Non-forbidden errors, and forbidden ones without block data, still pass an empty
        // BlockResult, never null.
        BlockResult result = new BlockResult();
        if (e instanceof ForbiddenException) {
            JsonPayload blockData = ((ForbiddenException) e).getOptBlockData();
            if (blockData != null) {
                BlockResult.BlockInfo block = new BlockResult.BlockInfo();
                block.expiration = blockData.optDate("expiration");
                block.reason = blockData.optNullableString("reason");
                block.identifier = blockData.optNullableString("identifier");
                result.block = block;
                result.code = 102;
            }
        }

        // No new chat and no navigation: stopChat moves SEARCHING back to IDLE and posts the
        // result on ChatStopEvent.
        chatManager.stopChat(false, true, result);
    }
}
