package boby.com.common.handler.runable;

/**
 * Stand-in for boby.com.common's Action: a callback without arguments, run by the base classes'
 * showSuccess(Action, String) when the success prompt closes.
 */
public interface Action {
    void call();
}
