package boby.com.common.mvpbase;

/**
 * Stand-in for boby.com.common's BasePresenter: the type that the base classes' initPresenter()
 * returns. The app's screens return null and call nothing on it.
 */
public abstract class BasePresenter {
}
