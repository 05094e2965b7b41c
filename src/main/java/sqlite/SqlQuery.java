/*
 * Wraps SQL text; getSql returns the same string as sql().
 */
package sqlite;

public record SqlQuery(String sql) {
    public String getSql() { return sql; }
}
