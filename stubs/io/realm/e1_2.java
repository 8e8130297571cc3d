// Stand-in for Realm: a string query operand.
package io.realm;

public final class e1_2 {
    public final String a;

    public e1_2(String value) {
        this.a = value;
    }
}
