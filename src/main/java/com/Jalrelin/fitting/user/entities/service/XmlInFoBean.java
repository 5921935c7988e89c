/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.Jalrelin.fitting.user.entities.service;

public class XmlInFoBean {
}
