// Stand-in for a person's phone: runs the app under Robolectric with its backend (stubs/server)
// in-process, starts it from the manifest's launcher, keeps the back stack of activities as Android
// would, and reads and works the screen as a person would (show, click, longclick, type, back, swipe,
// shot). The phone's other apps that the app asks for are the host's: its contacts (PhoneBook,
// Contacts), its camera, gallery and crop (PhotoApp) and WeChat's answer to a sign-in (WeChatApp).
// The tests in src/test/java and the start (HostSession, stubs/start) drive the app through it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Server;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class Phone {

    public static final String HELP = "commands: show, click <id-name or text>, longclick <id-name or text>, "
            + "type <id-name> <text>, back, swipe <left|right|up|down>, shot <file.png>, server <command>, wechat <code>, restart, quit";

    /** Real milliseconds between looks at the app; quiet time that ends a settle; its bound. */
    private static final long STEP = 20, QUIET = 250, BOUND = 10000;

    /** The backend the app talks to (system property server.url). */
    public final Server server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> news = new ArrayList<>();
    private long clock = System.currentTimeMillis();
    private int toasts;

    /** One activity of the back stack. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Screen caller;
        int requestCode;
        boolean resumed, stopped, focused;
        Runnable result;
    }

    /**
     * A phone of common size, used by touch, with the backend started and the app's permissions
     * granted, as the user grants them when asked; its phone book, contacts app and photo app on it.
     */
    public Phone() throws Exception {
        RuntimeEnvironment.setQualifiers("+w360dp-h740dp-xxhdpi");
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        server = Server.start(0);
        System.setProperty("server.url", server.url());
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) shadowOf(app).grantPermissions(permissions);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        IntentFilter contacts = new IntentFilter(Intent.ACTION_PICK);
        contacts.addDataScheme("content");
        contacts.addDataAuthority(ContactsContract.AUTHORITY, null);
        install(Contacts.class, contacts);
        install(PhotoApp.class, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE),
                new IntentFilter(Intent.ACTION_PICK, "image/*"), new IntentFilter("com.android.camera.action.CROP", "image/*"));
    }

    /** Puts one of the phone's other apps on it: an activity of the host that takes the intents of these filters. */
    private void install(Class<? extends Activity> type, IntentFilter... filters) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName name = new ComponentName(Phone.class.getPackage().getName(), type.getName());
        pm.addActivityIfNotPresent(name);
        for (IntentFilter filter : filters) pm.addIntentFilterForActivity(name, filter);
    }

    /** Taps the app's icon: starts the manifest's launcher activity. */
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) throw new IllegalStateException("the manifest has no launcher activity");
        open(main.setClassName(info.activityInfo.packageName, info.activityInfo.name), -1);
        settle();
    }

    /** The app is closed and started again, as after its process ended: the application starts anew. */
    public void restart() {
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).activity.finish();
        settle();
        app.onCreate();
        launch();
    }

    /** The activity on top, or null when the app is closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Runs one command line; returns what the person sees then. */
    public String run(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "show":
                return show();
            case "click":
                click(arg);
                break;
            case "longclick":
                longClick(arg);
                break;
            case "type":
                String[] t = arg.split("\\s+", 2);
                type(t[0], t.length > 1 ? t[1] : "");
                break;
            case "back":
                back();
                break;
            case "swipe":
                swipe(arg);
                break;
            case "shot":
                shot(arg);
                return "saved " + arg + news();
            case "server":
                return server.command(arg);
            case "wechat":
                WeChatApp.allow(app, arg);
                settle();
                break;
            case "restart":
                restart();
                break;
            default:
                return HELP;
        }
        Activity a = activity();
        List<View> windows = windows();
        return "now: " + (a == null ? "the app is closed" : a.getClass().getSimpleName())
                + (windows.size() > 1 ? " + " + kind(windows.get(windows.size() - 1)) : "") + news();
    }

    // ---------------------------------------------------------------- time and the back stack

    /**
     * Lets the app run until it has been quiet for a moment: no request in flight, nothing moving
     * and no screen opened or closed; bounded.
     */
    public void settle() {
        long start = System.currentTimeMillis(), quiet = start;
        while (System.currentTimeMillis() - quiet < QUIET && System.currentTimeMillis() - start < BOUND) {
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (tick() | requesting()) quiet = System.currentTimeMillis();
        }
    }

    /** A person waits: ms pass on the phone's clock, then the app settles. */
    public void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            tick();
        }
        settle();
    }

    /**
     * The phone's clock follows the real one: the time since the last tick passes (at most 100 ms:
     * the app's own work on the main thread takes no time of the phone's), scrolls and drawers move on
     * as each frame's drawing moves them, then started and finished activities are taken care of.
     * Returns whether something moved or a screen opened or closed.
     */
    public boolean tick() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(100, now - clock))));
        clock = now;
        boolean moved = false;
        for (View root : windows()) {
            long at = place(root);
            scroll(root);
            moved |= place(root) != at;
        }
        return track() | moved;
    }

    /** Runs the scroll animations of the view and its children a step. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Where the view and its children are. */
    private static long place(View v) {
        long at = v.getLeft() + 7L * v.getTop() + 31L * v.getScrollX() + 127L * v.getScrollY();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) at = at * 17 + place(((ViewGroup) v).getChildAt(i));
        }
        return at;
    }

    /** A request to the backend is in flight: an RxJava or OkHttp worker is running. */
    private static boolean requesting() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        while (group.getParent() != null) group = group.getParent();
        Thread[] threads = new Thread[group.activeCount() + 16];
        for (int i = group.enumerate(threads, true) - 1; i >= 0; i--) {
            Thread t = threads[i];
            String name = t.getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp") && !name.equals("OkHttp ConnectionPool"))
                    && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    private boolean track() {
        boolean changed = false;
        ShadowApplication shadow = shadowOf(app);
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) started.add(0, next);
        shadow.clearNextStartedActivities();
        for (IntentForResult next : started) {
            open(next.intent, next.requestCode);
            changed = true;
        }
        for (Screen s : new ArrayList<>(stack)) {
            if (s.activity.isFinishing()) {
                end(s);
                changed = true;
            }
        }
        Screen top = top();
        if (top != null && !top.resumed) {
            resume(top);
            changed = true;
        }
        if (top != null && top.resumed && top.focused != (focused(windows()) == top.activity.getWindow().getDecorView())) {
            top.focused = !top.focused;
            top.controller.windowFocusChanged(top.focused);
            changed = true;
        }
        if (shadow.getShownToasts().size() > toasts) {
            toasts = shadow.getShownToasts().size();
            news.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        return changed;
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts the intent's activity as Android would, keeping its launch mode. */
    private void open(Intent intent, int requestCode) {
        PackageManager pm = app.getPackageManager();
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (name == null) {
            news.add("another app would open: " + intent);
            return;
        }
        int mode;
        try {
            mode = pm.getActivityInfo(name, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            news.add(name.getPackageName().equals(app.getPackageName())
                    ? "ActivityNotFoundException: " + name.getClassName() + " is not in the manifest"
                    : "not installed on the phone: " + name.flattenToShortString());
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen top = top(), old = null;
        for (Screen s : stack) if (s.activity.getClass() == type && !s.activity.isFinishing()) old = s;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (old != null && (clearTop || singleTop && old == top)) {
            for (Screen s : stack.subList(stack.indexOf(old) + 1, stack.size())) s.activity.finish();
            pause(top);
            old.controller.newIntent(intent);
            return;
        }
        pause(top);
        Screen screen = new Screen();
        screen.caller = top;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(type, intent);
        screen.activity = screen.controller.get();
        stack.add(screen);
        news.add("opened " + type.getSimpleName());
        screen.controller.create();
        if (screen.activity.isFinishing()) {
            screen.stopped = true;
            return;
        }
        screen.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        screen.resumed = true;
        if (top != null) stop(top);
    }

    private void pause(Screen s) {
        if (s == null || !s.resumed) return;
        if (s.focused) s.controller.windowFocusChanged(false);
        s.focused = false;
        s.controller.topActivityResumed(false).pause();
        s.resumed = false;
    }

    private void stop(Screen s) {
        pause(s);
        if (s.stopped) return;
        s.controller.stop();
        s.stopped = true;
    }

    private void end(Screen s) {
        stop(s);
        s.controller.destroy();
        stack.remove(s);
        if (s.requestCode >= 0 && stack.contains(s.caller)) {
            final ShadowActivity shadow = shadowOf(s.activity);
            final ShadowActivity caller = shadowOf(s.caller.activity);
            final int requestCode = s.requestCode;
            s.caller.result = new Runnable() {
                @Override
                public void run() {
                    caller.callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
            };
        }
    }

    private void resume(Screen s) {
        if (s.stopped) s.controller.restart();
        s.stopped = false;
        if (s.result != null) {
            Runnable result = s.result;
            s.result = null;
            result.run();
        }
        s.controller.resume().topActivityResumed(true);
        s.resumed = true;
    }

    /** Ends every activity and stops the backend. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) end(stack.get(i));
        server.stop();
    }

    // ---------------------------------------------------------------- the screen

    /**
     * The windows on the screen, bottom first: the top activity's, then its dialogs and popups in
     * the order they opened.
     */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity top = activity();
        if (top == null) return windows;
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            if (root.getVisibility() == View.VISIBLE
                    && (root == top.getWindow().getDecorView() || owner(root.getContext()) == top)) windows.add(root);
        }
        return windows;
    }

    /** The top window that takes keys (the window focus). */
    private static View focused(List<View> windows) {
        View focused = null;
        for (View root : windows) {
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) focused = root;
        }
        return focused;
    }

    private static Context owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    private String kind(View root) {
        Activity top = activity();
        if (root == top.getWindow().getDecorView()) return "activity " + top.getClass().getSimpleName();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView() == root) return "dialog " + d.getClass().getSimpleName();
        }
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                ? "popup" : "window";
    }

    /** The screen as text: each window with its visible views (id name, class, text), list rows. */
    public String show() {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows();
        if (windows.isEmpty()) out.append("the app is closed\n");
        for (View root : windows) {
            out.append("== ").append(kind(root)).append('\n');
            describe(root, "  ", out);
        }
        return out.toString().trim() + news();
    }

    private String news() {
        StringBuilder out = new StringBuilder();
        for (String n : news) out.append('\n').append(n);
        news.clear();
        return out.toString();
    }

    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private void describe(View v, String indent, StringBuilder out) {
        if (!visible(v)) return;
        String line = line(v);
        if (line != null) {
            out.append(indent).append(line).append('\n');
            indent += "  ";
        }
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        boolean list = v instanceof AdapterView || v instanceof RecyclerView;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            if (list && visible(child)) {
                out.append(indent).append("row ").append(position(g, child)).append('\n');
                describe(child, indent + "  ", out);
            } else {
                describe(child, indent, out);
            }
        }
    }

    private static int position(ViewGroup list, View row) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(row)
                : ((AdapterView<?>) list).getPositionForView(row);
    }

    /** One view: id name, class, text, image and state; null for a view that shows none of them. */
    private String line(View v) {
        String id = idName(v), text = text(v), image = image(v);
        boolean list = v instanceof AdapterView || v instanceof RecyclerView;
        if (id == null && text == null && image == null && !list) return null;
        StringBuilder s = new StringBuilder(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
        if (text != null) s.append(" \"").append(text.length() > 120 ? text.substring(0, 120) + "…" : text).append('"');
        if (v instanceof EditText && text == null && ((EditText) v).getHint() != null) {
            s.append(" hint \"").append(((EditText) v).getHint()).append('"');
        }
        if (image != null) s.append(" image ").append(image);
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (v.isSelected()) s.append(" [selected]");
        if (!v.isEnabled()) s.append(" [disabled]");
        if (v instanceof AdapterView) s.append(" rows ").append(((AdapterView<?>) v).getCount());
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s.append(" rows ").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        return s.toString();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View v) {
        if (!(v instanceof TextView)) return null;
        String text = ((TextView) v).getText().toString().trim().replace('\n', ' ');
        return text.isEmpty() ? null : text;
    }

    /** The name of the image resource an ImageView shows, when known. */
    private static String image(View v) {
        if (!(v instanceof ImageView)) return null;
        Drawable d = ((ImageView) v).getDrawable();
        if (d == null) return null;
        Object shadow = Shadow.extract(d);
        int res = shadow instanceof ShadowDrawable ? ((ShadowDrawable) shadow).getCreatedFromResId() : 0;
        try {
            return res > 0 ? v.getResources().getResourceEntryName(res) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- a person's hands

    /**
     * The view with this id name or text, looked for in the top window first (a dialog or popup),
     * then under it; one out of sight in a scrolling view is scrolled into sight. Null if none.
     */
    public View find(String what) {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), what, found);
            for (View v : found) if (visible(v)) return v;
            for (View v : found) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle();
                if (visible(v)) return v;
            }
        }
        return null;
    }

    private void collect(View v, String what, List<View> found) {
        if (!v.isShown()) return;
        if (what.equals(idName(v)) || what.equals(text(v)) || span(v, what) != null) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), what, found);
        }
    }

    /** The link (ClickableSpan) in the view's text whose text is this. */
    private static ClickableSpan span(View v, String what) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) return null;
        Spanned text = (Spanned) ((TextView) v).getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(what)) return span;
        }
        return null;
    }

    private View need(String what) {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing on the screen is called \"" + what + "\"");
        return v;
    }

    /**
     * Taps the view: its link, or the nearest of it and its parents that takes taps (a list row is
     * the list's item click; one that takes touches but does nothing on a click gets a finger's tap).
     */
    public void click(String what) {
        View v = need(what);
        ClickableSpan span = span(v, what);
        if (span != null) {
            span.onClick(v);
        } else {
            tap(v);
        }
        settle();
    }

    private void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (!p.isEnabled()) {
                news.add(idName(p) + " is disabled: nothing happens");
                return;
            }
            ViewParent parent = p.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return;
            }
            if (p.isClickable() || p.hasOnClickListeners()) {
                if (p.hasOnClickListeners() || clicks(p)) p.performClick();
                else touch(p);
                return;
            }
        }
        v.performClick();
    }

    /** Whether the view's class does something of its own on a click (overrides performClick). */
    private static boolean clicks(View v) {
        try {
            return v.getClass().getMethod("performClick").getDeclaringClass() != View.class;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger put down and lifted at the middle of the view: for one that takes touches but does nothing on a click. */
    private static void touch(View v) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses the view long: the nearest of it and its parents that takes long presses (e.g. a list row). */
    public void longClick(String what) {
        View v = need(what);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** Types the text into the EditText with this id name, in place of what it held. */
    public void type(String id, String text) {
        View v = need(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(id + " is no EditText");
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    /** The back key, to the top window that takes keys: closes a dialog or popup, or goes back. */
    public void back() {
        View top = focused(windows());
        if (top == null) throw new IllegalStateException("the app is closed");
        boolean handled = top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                | top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (!handled && top == activity().getWindow().getDecorView()) activity().onBackPressed();
        settle();
    }

    /** A finger drawn across the middle of the top window: left, right, up or down. */
    public void swipe(String direction) {
        List<View> windows = windows();
        if (windows.isEmpty()) throw new IllegalStateException("the app is closed");
        View root = windows.get(windows.size() - 1);
        float w = root.getWidth(), h = root.getHeight(), x = w / 2, y = h / 2, dx = 0, dy = 0;
        switch (direction) {
            case "left": x = w * 0.8f; dx = -w * 0.6f; break;
            case "right": x = w * 0.2f; dx = w * 0.6f; break;
            case "up": y = h * 0.8f; dy = -h * 0.6f; break;
            case "down": y = h * 0.2f; dy = h * 0.6f; break;
            default: throw new IllegalArgumentException("swipe left, right, up or down");
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** A picture of the screen, as PNG: each window drawn over the ones under it. */
    public void shot(String file) throws IOException {
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            int saved = canvas.saveLayerAlpha(null, (int) (p.alpha * 255));
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restoreToCount(saved);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
