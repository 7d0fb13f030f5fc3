// Stand-in for RongCloud IM's Message: the event that the app posts on io.rong.eventbus after
// clearing unread marks.
package io.rong.imlib.model;

/**
 * Empty here, unlike RongCloud's Message, which carries content and ids.
 */
public class Message {
}
