package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the manager a merged library task submits requests to (unidentified library part):
 * it keeps the last submission.
 */
public class RequestManager {
    public Request lastRequest;
    public Subscription lastSubscription;
    public Collection lastItems;

    public void submit(Request request, Subscription subscription, ArrayList items) {
        submit(request, subscription, (Collection) items);
    }

    public void submit(Request request, Subscription subscription, Collection items) {
        lastRequest = request;
        lastSubscription = subscription;
        lastItems = items;
    }
}
