/*
 * resetChild reads the owner context's child component, passes it to checkComponent, and then
 * resets it.
 */
package unnamed;

public abstract class ParentBoundPresenter extends InputProtocol {
    public ParentBoundPresenter(AppContext navigationDrawerFragment) {
        super(navigationDrawerFragment);
    }

    @Override
    public final void resetChild() {
        ChildComponent clientId = ((AppContext) this.owner).child;
        AppContext.checkComponent(clientId);
        clientId.reset();
    }
}
