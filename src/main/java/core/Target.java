/*
 * Query target named by its path; two targets with equal paths are equal.
 */
package core;

public record Target(String path) {}
