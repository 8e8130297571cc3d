// Stand-in for AppLovin SDK: the SDK core.
package com.applovin.impl.sdk;

public class o_2 {
}
