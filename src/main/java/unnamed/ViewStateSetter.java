/*
 * Each apply method passes a chosen value (manager.b(signalIndex), manager.h or manager.i) first
 * to applyState, then to manager.a, and finally calls h() on manager.c(). release calls
 * manager.k() and then manager.d().
 */
package unnamed;

public final class ViewStateSetter extends BaseSyncHandler {
    public ViewStateSetter (com.amap.api.col._3nl.ax asyncViewStateManager) {
        super(2, asyncViewStateManager);
    }

    @Override
    public final void applyIndex(int signalIndex) {
        applyState(manager.b(signalIndex));
        manager.a(manager.b(signalIndex));
        manager.c().h();
    }

    @Override
    public final void applyPrimary() {
        applyState(manager.h);
        manager.a(manager.h);
        manager.c().h();
    }

    @Override
    public final void applySecondary() {
        applyState(manager.i);
        manager.a(manager.i);
        manager.c().h();
    }

    @Override
    public final void release() {
        manager.k();
        manager.d();
    }
}
