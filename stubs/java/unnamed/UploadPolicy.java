package unnamed;

/**
 * Stand-in for datatransport's WorkScheduler as the uploader gets it.
 */
public class UploadPolicy {
}
