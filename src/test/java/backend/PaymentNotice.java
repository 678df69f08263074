package backend;

/**
 * The payment provider's notice, sent from a test alone: the backend's handling of a paid order,
 * recharge, agent level or loading fee (id: the payment, its order or config; empty: the latest pending).
 */
public final class PaymentNotice {
    private PaymentNotice() {
    }

    public static String paid(Server server, String id) {
        synchronized (server) {
            try {
                return server.paid(id);
            } catch (Server.Refused e) {
                return e.getMessage();
            }
        }
    }
}
