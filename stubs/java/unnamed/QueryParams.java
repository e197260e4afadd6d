package unnamed;

/**
 * Stand-in for Firebase Realtime Database's QueryParams (firebase-database is not served); an
 * OperationSource only holds and prints it.
 */
public final class QueryParams {
}
