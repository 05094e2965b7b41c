/*
 * Plugin type with no members; tests pass an instance as the first argument of an auto-init call.
 */
package messaging;

public class MessagingPlugin {}
