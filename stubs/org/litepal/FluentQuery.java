// Stands in for LitePal's FluentQuery (the LitePal ORM is not served by any registry): the query
// that LitePal.where makes.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String condition;
    private final String[] args;

    FluentQuery(String condition, String[] args) {
        this.condition = condition;
        this.args = args;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.query(modelClass, condition, args);
    }
}
