// Stand-in for InMobi SDK: ad metadata handed to ad callbacks.
package com.inmobi.ads;

public class AdMetaInfo {
}
