/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.Jalrelin.fitting.user.entities.login;

public class ObjectBean {
}
