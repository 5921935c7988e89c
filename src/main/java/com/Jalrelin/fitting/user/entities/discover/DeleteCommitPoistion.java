/*
 * Carries one int index, set in the constructor but publicly reassignable.
 */
package com.Jalrelin.fitting.user.entities.discover;

/**删除评论的位置
 */

public class DeleteCommitPoistion {

    public int poistion;

    public DeleteCommitPoistion(int poistion) {
        this.poistion = poistion;
    }
}
