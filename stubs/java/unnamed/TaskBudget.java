package unnamed;

/**
 * Stand-in for WhisperLink's remote settings listener the server registers (its id).
 */
public class TaskBudget {
    public final int id;

    public TaskBudget(int id) {
        this.id = id;
    }
}
