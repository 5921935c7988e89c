package com.Jalrelin.fitting.user.mycritle;

/**
 * An item of a list indexed by letter: the letter it is filed under.
 */
public interface LetterIndexable {

    String getFirstLetter();
}
