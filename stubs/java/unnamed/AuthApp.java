package unnamed;

/** Stand-in for the FirebaseApp a Firebase Authentication request is made for. */
public class AuthApp {
    public final String name;

    public AuthApp(String name) {
        this.name = name;
    }
}
