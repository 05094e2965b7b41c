/*
 * Collects the arguments bound to a statement, in the order they were added.
 */
package database;

import java.util.ArrayList;
import java.util.List;

public class InterceptorProgram {
    public final List<Object> bindArgs = new ArrayList<>();
}
