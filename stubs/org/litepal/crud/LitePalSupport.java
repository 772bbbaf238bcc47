// Stands in for LitePal's LitePalSupport (the LitePal ORM is not served by any registry): the base
// of stored model classes; save() inserts the object's fields as a new row.
package org.litepal.crud;

import org.litepal.LitePalDb;

public class LitePalSupport {
    public boolean save() {
        return LitePalDb.insert(this) != -1;
    }
}
