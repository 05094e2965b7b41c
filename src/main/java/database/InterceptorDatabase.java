/*
 * Database wrapper holding a callback that receives a query's SQL text and its bound arguments.
 */
package database;

import java.util.List;

public class InterceptorDatabase {
    public interface QueryCallback {
        void onQuery(String sql, List<Object> bindArgs);
    }

    public final QueryCallback queryCallback;

    public InterceptorDatabase(QueryCallback queryCallback) { this.queryCallback = queryCallback; }
}
