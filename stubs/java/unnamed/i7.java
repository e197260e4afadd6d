package unnamed;

/**
 * Stand-in for Room 2.7's SQLiteStatementUtil (R8 name i7): the column index of a named column in
 * a statement's result, or IllegalArgumentException when the result has no such column.
 */
public final class i7 {
    private i7() {
    }

    /** getColumnIndexOrThrow(statement, name). */
    public static int h(SqlCursor statement, String name) {
        statement.open();
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) return i;
        }
        for (int i = 0; i < count; i++) {
            if (("`" + name + "`").equals(statement.getColumnName(i)) || name.equalsIgnoreCase(statement.getColumnName(i))) return i;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }
}
