// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), written from this app's callers: one
// answer to a permission request.
package com.tbruyelle.rxpermissions2;

/** A permission (or, combined, several joined by ", ") and whether it is granted. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
