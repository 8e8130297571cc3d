/*
 * Plain data holder for a stop result. DiscoverActivity treats a non-null block as a block and
 * shows its identifier and expiration.
 */
package com.galvilio.globalis.discover;

import java.util.Date;

/**
 * Why a search or chat stopped; code 102 with block set means the user is blocked.
 */
public final class BlockResult {
    public int code;
    public BlockInfo block;

    public static final class BlockInfo {
        public Date expiration;
        public String reason;
        public String identifier;
    }
}
