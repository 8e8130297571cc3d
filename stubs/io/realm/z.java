// Stand-in for Realm: the null query operand.
package io.realm;

public final class z {
}
