package io.fennolix.domain.identityaccess;

/**
 * Holds the Client of the request being served on this thread; the sign-in filter sets it.
 */
public final class ClientContext {
    private static final ThreadLocal<Client> CURRENT = new ThreadLocal<>();

    private ClientContext() {
    }

    public static Client get() {
        return CURRENT.get();
    }

    public static void set(Client client) {
        CURRENT.set(client);
    }
}
