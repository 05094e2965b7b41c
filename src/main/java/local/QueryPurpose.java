/*
 * Reason a target is held; LISTEN is the sole value.
 */
package local;

public enum QueryPurpose { LISTEN }
