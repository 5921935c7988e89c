/*
 * Holds one Relation string, stored and returned unchanged through its accessors.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class FollowRelationBean {

    private String Relation;

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }
}
