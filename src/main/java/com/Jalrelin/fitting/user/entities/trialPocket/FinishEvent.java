/*
 * Has no fields or methods, so only its type carries meaning to a receiver.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class FinishEvent {
}
