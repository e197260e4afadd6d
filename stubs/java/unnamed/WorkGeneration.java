package unnamed;

/** Stand-in for WorkManager's WorkGenerationalId: a work spec id and its generation. */
public class WorkGeneration {
    public final String workSpecId;
    public final int generation;

    public WorkGeneration(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
