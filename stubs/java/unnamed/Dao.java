package unnamed;

/** Stand-in for media3's video renderer EventDispatcher: the listener (delegate) its events go to. */
public class Dao {
    public Object delegate;
}
