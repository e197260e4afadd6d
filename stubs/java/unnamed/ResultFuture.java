package unnamed;

/** Stand-in for the library future a posted callable settles. */
public class ResultFuture extends AbstractResultFuture {
}
