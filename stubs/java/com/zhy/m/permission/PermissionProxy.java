// Stand-in for MPermissions (com.zhy.m.permission.PermissionProxy).
// Not the library: a small working replacement with only the members this app calls.
package com.zhy.m.permission;

/**
 * Routes a permission result to the annotated methods of a source class; an implementation named
 * {@code <SourceClass>$$PermissionProxy} sits beside each such class.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
