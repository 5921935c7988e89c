/*
 * Immutable event object carrying a single string, type, set once.
 */
package com.Jalrelin.fitting.user.seek;

/**
 * 打开筛选抽屉的事件，type 为 "1" 时打开
 */
public class DrawerOpenEvent {
    public final String type;

    public DrawerOpenEvent(String type) {
        this.type = type;
    }
}
