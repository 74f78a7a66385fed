/*
 * Sync handler built with code 7; execute passes task.g to changeState and zeroes the completion
 * code.
 */
package unnamed;

import com.amap.api.col._3nl.ax;

public final class FinishAction extends BaseSyncHandler {
    public FinishAction(ax taskInfo) {
        super(7, taskInfo);
    }

    @Override
    public final void onFinish() {
        task.d();
    }

    @Override
    public final void execute() {
        changeState(task.g);
        task.setCompleteCode(0);
        task.a(task.g);
        task.c().h();
    }
}
