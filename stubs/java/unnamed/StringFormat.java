package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's message helpers, and for androidx.fragment's final-state helper
 * (applyState) that R8 merged into the same class.
 */
public final class StringFormat {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** True for transport failures that carry a known thrift transport type. */
    public static boolean isTransportError(TTransportException error) {
        return error != null && error.getType() != TTransportException.UNKNOWN;
    }

    /** androidx.fragment's Operation.State.applyState: 0 removed, 1 visible, 2 gone, 3 invisible. */
    public static void applyState(android.view.View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case 2:
                view.setVisibility(android.view.View.GONE);
                break;
            default:
                view.setVisibility(android.view.View.INVISIBLE);
                break;
        }
    }
}
