// Stand-in for AppLovin SDK: a MAX debugger ad unit.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
