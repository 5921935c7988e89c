// Stand-in for the Rong IM client library's message-content base; the stand-in does not reach any
// IM service.
package io.rong.imlib.model;

public abstract class MessageContent {
}
