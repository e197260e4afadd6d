package unnamed;

import androidx.work.impl.model.WorkSpec;

/** Stand-in for WorkManager's WorkSpec helpers: the generational id of a work spec. */
public final class WorkSpecs {
    private WorkSpecs() {
    }

    public static WorkGeneration generationOf(Object spec) {
        WorkSpec workSpec = (WorkSpec) spec;
        return new WorkGeneration(workSpec.id, workSpec.getGeneration());
    }
}
