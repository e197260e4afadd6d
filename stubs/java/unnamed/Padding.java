package unnamed;

/** Stand-in for material's ViewUtils.RelativePadding: a view's start, top, end and bottom padding. */
public class Padding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
