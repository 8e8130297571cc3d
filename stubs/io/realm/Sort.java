// Stand-in for Realm: the order of a sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
