package unnamed;

/**
 * Stand-in for WhisperLink's verifier signal: the state the verification thread runs in (1 running,
 * 2 check now, 0 stopped).
 */
public class StateFlag {
    int state;

    public synchronized void setState(int state) {
        this.state = state;
        notifyAll();
    }

    public synchronized int getState() {
        return state;
    }
}
