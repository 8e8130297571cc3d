/*
 * Plain fields, set by the sender before posting; no logic reads them here.
 */
package app.events;

import com.galvilio.globalis.discover.BlockResult;

/** A Discover chat has stopped; result holds a block, if any. */
public final class ChatStopEvent {
    public BlockResult result;
    public boolean startNew;
}
