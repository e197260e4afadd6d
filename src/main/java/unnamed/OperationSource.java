/*
 * Immutable description of where an operation came from: sourceType 1 for user, 2 for server, with
 * optional query parameters and a tagged flag. SERVER and USER are shared untagged instances with
 * no query parameters.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class OperationSource {
    public static final OperationSource SERVER = new OperationSource(2, null, false);
    public static final OperationSource USER = new OperationSource(1, null, false);
    public final QueryParams queryParams;
    public final int sourceType;
    public final boolean tagged;

    public OperationSource(int sourceType, QueryParams queryParams, boolean tagged) {
        this.sourceType = sourceType;
        this.queryParams = queryParams;
        this.tagged = tagged;
        // Only server operations may be tagged. (2, params, true) passes, while (1, null, true)
        // fails the check with IllegalArgumentException.
        Preconditions.checkArgument(!tagged || sourceType == 2);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OperationSource{source=");
        int i = this.sourceType;
        // Any source type other than 1 or 2 prints as "null".
        sb.append(i != 1 ? i != 2 ? "null" : "Server" : "User");
        sb.append(", queryParams=");
        sb.append(this.queryParams);
        sb.append(", tagged=");
        return sb.append(this.tagged).append('}').toString();
    }
}
