package com.Jalrelin.fitting.user.entities.login;

/**
 * The login screens' slot for an access-token answer. They declare it and read nothing from it
 * yet; the token itself is kept in the "discover_access_token" pref.
 */
public class TokenBena {
}
