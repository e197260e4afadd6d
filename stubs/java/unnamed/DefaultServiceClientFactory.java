package unnamed;

/**
 * Stand-in for WhisperLink's generated client factories. There are no thrift clients in this
 * build, so no client is made.
 */
public class DefaultServiceClientFactory implements ServiceClientFactory {

    @Override
    public Object getClient(Protocol protocol) {
        return null;
    }
}
