// Stand-in for Realm: a query operand (RealmAny) holding null or a string.
package io.realm;

public final class j0_2 {
    public final Object a;

    public j0_2(z value) {
        this.a = null;
    }

    public j0_2(e1_2 value) {
        this.a = value.a;
    }
}
