package common.utils.db;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * What a DbHelper query selects: the stored class, conditions on its fields (all must hold), an
 * optional sort and an optional limit (0 = no limit).
 */
public class DbQueryParams {

    public enum SelectionType {
        EQUAL, LESS_THAN, GREATER_THAN, IS_NULL
    }

    public static class SelectionArgs {
        public final SelectionType type;
        public final String fieldName;
        public final Object fieldValue;

        public SelectionArgs(SelectionType type, String fieldName, Object fieldValue) {
            this.type = type;
            this.fieldName = fieldName;
            this.fieldValue = fieldValue;
        }
    }

    public static class SortArgs {
        public final String fieldName;
        public final Sort sort;

        public SortArgs(String fieldName, Sort sort) {
            this.fieldName = fieldName;
            this.sort = sort;
        }
    }

    public final Class clazz;
    public final List<SelectionArgs> selections = new ArrayList<>();
    public SortArgs sortArgs;
    public int limit;

    public DbQueryParams(Class clazz) {
        this.clazz = clazz;
    }

    public DbQueryParams appendSelection(SelectionArgs args) {
        selections.add(args);
        return this;
    }
}
