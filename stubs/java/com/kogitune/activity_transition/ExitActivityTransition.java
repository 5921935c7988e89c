// Stand-in for the pre-Lollipop activity-transition library's exit transition; the app only
// declares a field of this type, so the stand-in is empty.
package com.kogitune.activity_transition;

public class ExitActivityTransition {
}
