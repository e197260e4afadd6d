package unnamed;

/** Stand-in for a library reporter run from a posted runnable. */
public class Reporter {
    final Runnable report;

    public Reporter(Runnable report) {
        this.report = report;
    }

    public void report() {
        report.run();
    }
}
