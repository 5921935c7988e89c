/*
 * Stand-in for a payment-SDK internal (not served): the error handed to a screen when a request
 * gets no answer.
 */
package com.sdk.core.error;

public class NetError {
}
