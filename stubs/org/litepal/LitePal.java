// Stands in for LitePal's LitePal entry class (the LitePal ORM is not served by any registry):
// finds and deletes rows of the tables that LitePalDb makes from assets/litepal.xml.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class LitePal {
    private LitePal() {
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.query(modelClass, null, null);
    }

    /** A query with a where clause such as "time=?" and its arguments. */
    public static FluentQuery where(String condition, String... args) {
        return new FluentQuery(condition, args);
    }

    /**
     * Deletes the rows that match conditions[0] (a where clause such as "time = ?") with the rest as
     * its arguments, or every row when no condition is given. Answers the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return LitePalDb.get().delete(LitePalDb.table(modelClass), null, null);
        }
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return LitePalDb.get().delete(LitePalDb.table(modelClass), conditions[0], args);
    }
}
