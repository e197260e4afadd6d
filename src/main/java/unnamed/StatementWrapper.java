/*
 * Wraps a SqlStatement and either restricts or forwards it, depending on mode. Mode 0 forwards
 * binds, clearBindings and isClosed but throws IllegalStateException on stepping, reading, reset
 * and close, so holders can fill parameters but cannot run the statement. Any other mode forwards
 * every call except close, which resets the delegate and clears its bindings instead of closing
 * it.
 */
package unnamed;

public final class StatementWrapper implements SqlStatement {
    // Mode 0 only accepts bind calls; any other mode delegates everything
    public final int mode;
    /**
     * The wrapped statement; no path in this class closes it.
     */
    public final SqlStatement delegate;

    public StatementWrapper(SqlStatement statement, int i) {
        this.mode = i;
        this.delegate = statement;
    }

    /**
     * Binding forwards the same way in every mode, and it is the one kind of call a mode-0 wrapper
     * permits besides clearBindings and isClosed.
     */
    @Override
    public final void bindBlob(byte[] bytes, int i) {
        switch (this.mode) {
            case 0:
                this.delegate.bindBlob(bytes, i);
                return;
            default:
                this.delegate.bindBlob(bytes, i);
                return;
        }
    }

    @Override
    public final void bindDouble(int i, double d) {
        switch (this.mode) {
            case 0:
                this.delegate.bindDouble(i, d);
                return;
            default:
                this.delegate.bindDouble(i, d);
                return;
        }
    }

    @Override
    public final void bindLong(int i, long j) {
        switch (this.mode) {
            case 0:
                this.delegate.bindLong(i, j);
                return;
            default:
                this.delegate.bindLong(i, j);
                return;
        }
    }

    @Override
    public final void bindNull(int i) {
        switch (this.mode) {
            case 0:
                this.delegate.bindNull(i);
                return;
            default:
                this.delegate.bindNull(i);
                return;
        }
    }

    @Override
    public final void bindString(int i, String str) {
        switch (this.mode) {
            case 0:
                this.delegate.bindString(i, str);
                return;
            default:
                this.delegate.bindString(i, str);
                return;
        }
    }

    /**
     * Allowed in mode 0 even though the message thrown elsewhere names only bind calls.
     */
    @Override
    public final void clearBindings() {
        switch (this.mode) {
            case 0:
                this.delegate.clearBindings();
                return;
            default:
                this.delegate.clearBindings();
                return;
        }
    }

    /**
     * Outside mode 0 the delegate stays open for its owner: reset first returns it to its start
     * state, then clearBindings drops its parameters, ready for reuse.
     */
    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                SqlStatement statement = this.delegate;
                statement.reset();
                statement.clearBindings();
                return;
        }
    }

    /**
     * Each reader throws in mode 0, so results can only be read through a wrapper in another mode
     * or through the delegate itself.
     */
    @Override
    public final byte[] getBlob(int i) {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.getBlob(i);
        }
    }

    @Override
    public final int getColumnCount() {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.getColumnCount();
        }
    }

    @Override
    public final String getColumnName(int i) {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.getColumnName(i);
        }
    }

    @Override
    public final long getLong(int i) {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.getLong(i);
        }
    }

    @Override
    public final String getString(int i) {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.getString(i);
        }
    }

    @Override
    public final boolean isClosed() {
        // Reports the delegate in both modes; because close in a non-zero mode does not close the
        // delegate, isClosed afterwards reflects only the delegate's own state.
        int i = this.mode;
        SqlStatement statement = this.delegate;
        switch (i) {
            case 0:
                return statement.isClosed();
            default:
                return statement.isClosed();
        }
    }

    @Override
    public final boolean isNull(int i) {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.isNull(i);
        }
    }

    /**
     * Rejected in mode 0 alongside close.
     */
    @Override
    public final void reset() {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                this.delegate.reset();
                return;
        }
    }

    @Override
    public final boolean step() {
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
            default:
                return this.delegate.step();
        }
    }
}
