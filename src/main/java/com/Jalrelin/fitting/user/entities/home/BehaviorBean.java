/*
 * Holds a behavior as a number paired with a name, both plain fields read and written through
 * accessors with no checks; the number starts at 0 and the name at null.
 */
package com.Jalrelin.fitting.user.entities.home;

public class BehaviorBean {

    private int behavior_number;
    private String behavior_name;

    public int getBehavior_number() {
        return behavior_number;
    }

    public void setBehavior_number(int behavior_number) {
        this.behavior_number = behavior_number;
    }

    public String getBehavior_name() {
        return behavior_name;
    }

    public void setBehavior_name(String behavior_name) {
        this.behavior_name = behavior_name;
    }
}
