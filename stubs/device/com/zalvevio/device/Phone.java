package com.zalvevio.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for the phone the app runs on (Robolectric records started activities but does not run
 * them): launches each started intent through the manifest, keeps the back stack, pops what
 * finishes, hands setResult back to the starter's onActivityResult and resumes the one below. Also
 * reads the screen (every shown window and view) and taps, types, goes back and takes shots.
 * Used by the start command (Device) and by the tests.
 */
public class Phone {

    /** One entry of the back stack: the activity and what it was started for. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Intents that no activity of the app handles (web pages, installs...), as a phone would pass them on. */
    public final List<Intent> outside = new ArrayList<>();

    /** Grants what the manifest asks for, as the person would at the prompt. */
    public Phone() {
        try {
            String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // a phone's WebView sets up the cookie sync manager when it starts; Robolectric's leaves that to the app
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        // ARouter keeps the first Application in a static and inits once per process; under
        // Robolectric each test has an Application of its own, so it is pointed at this one.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity and runs until the screen settles. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        push(intent, -1);
        settle();
        return top();
    }

    /**
     * Starts a screen as another app or the shell would: an ARouter path ("/goods/search") through
     * ARouter, else an activity class (".ui.guide.GuideActivity" relative to the package, or a full
     * name) through an intent, with these extras. Returns null, or why nothing was started.
     */
    public String open(String target, Bundle extras) {
        if (target.startsWith("/")) {
            String[] lost = new String[1];
            try {
                ARouter.getInstance().build(target).with(extras).navigation(null, new NavCallback() {
                    @Override
                    public void onLost(Postcard postcard) {
                        lost[0] = "no route " + target;
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            } catch (RuntimeException e) {
                return "no route " + target + ": " + e.getMessage();
            }
            settle();
            return lost[0];
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent().setClassName(pkg, target.startsWith(".") ? pkg + target : target)
                .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0) == null
                || resolve(intent) == null) {
            return "no activity " + intent.getComponent().getClassName();
        }
        start(intent);
        return null;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> type = resolve(intent);
        if (type == null) {
            outside.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        Entry running = singleTaskEntry(type, intent);
        if (running != null) {
            // launchMode singleTask: the running one comes back with the new intent; those above it close
            while (stack.peek() != running) {
                stack.pop().controller.destroy();
            }
            running.controller.newIntent(intent).restart().resume();
            return;
        }
        stack.push(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode));
    }

    private Entry singleTaskEntry(Class<? extends Activity> type, Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info == null || info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return null;
        }
        for (Entry entry : stack) {
            if (entry.controller.get().getClass() == type) {
                return entry;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(),
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.packageName)) {
                return null;
            }
            component = new ComponentName(info.packageName, info.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Runs the main looper and the activity lifecycle until nothing more happens. */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = nextStarted();
            if (started != null) {
                push(started.intent, started.requestCode);
                continue;
            }
            Entry top = stack.peek();
            if (top != null && top.controller.get().isFinishing()) {
                pop(top);
                continue;
            }
            // one below the top that finished (a splash that opened the next screen and closed) is gone
            Entry finished = null;
            for (Entry below : stack) {
                if (below != top && below.controller.get().isFinishing()) {
                    finished = below;
                }
            }
            if (finished == null) {
                return;
            }
            stack.remove(finished);
            finished.controller.destroy();
        }
    }

    /** Robolectric records each start in two lists (with and without request code): take it off both, so none starts twice. */
    private ShadowActivity.IntentForResult nextStarted() {
        ShadowInstrumentation instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation());
        ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivity");
        return ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult");
    }

    private void pop(Entry entry) {
        Activity finished = entry.controller.get();
        int resultCode = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        entry.controller.pause().stop().destroy();
        stack.pop();
        Entry below = stack.peek();
        if (below == null) {
            return;
        }
        if (entry.requestCode >= 0) {
            shadowOf(below.controller.get()).callOnActivityResult(entry.requestCode, resultCode, data);
        }
        below.controller.restart().resume();
    }

    /** Lets ms milliseconds pass on the app's clock and the wall clock, so delayed and background work can finish. */
    public void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        settle();
        // two frames: the first moves to where the time says, the second sees the move end
        for (int frame = 0; frame < 2 && !windows().isEmpty(); frame++) {
            draw();
            settle();
        }
    }

    /** The root views of every window on screen, bottom first (the top activity, its dialogs and popups). */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // the activities below the top one are stopped: their windows and dialogs are not on screen
            List<Object> below = new ArrayList<>();
            for (Entry entry : stack) {
                if (entry.controller.get() != top()) {
                    below.add(entry.controller.get());
                    below.add(entry.controller.get().getWindow().getDecorView());
                }
            }
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                if (root.isShown() && !below.contains(root) && !below.contains(owner(root.getContext()))) {
                    shown.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Every shown view of every window, top window first. */
    public List<View> shownViews() {
        List<View> all = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), all);
        }
        return all;
    }

    private static void collect(View view, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }

    public static String text(View view) {
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    /** The top activity, every shown window with its views (id, class, text), and the last toast. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        out.append("activity ").append(top() == null ? "-" : top().getClass().getName()).append('\n');
        for (View root : windows()) {
            out.append("window ").append(root.getClass().getSimpleName()).append('\n');
            describe(root, 1, out);
        }
        out.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = text(view);
        if (!id.isEmpty() || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** ID, ID#N (the Nth shown with this id) or "TEXT" (findText); null when none. */
    public View find(String spec) {
        if (spec.startsWith("\"")) {
            return findText(spec.replaceAll("^\"|\"$", ""));
        }
        int hash = spec.indexOf('#');
        return hash < 0 ? find(spec, 1) : find(spec.substring(0, hash), Integer.parseInt(spec.substring(hash + 1)));
    }

    /** The Nth (from 1) shown view with this id name, top window first; null when none. */
    public View find(String id, int nth) {
        for (View view : shownViews()) {
            if (id.equals(idName(view)) && --nth == 0) {
                return view;
            }
        }
        return null;
    }

    /** The first shown view whose text is this text, top window first, on screen before off screen (pages aside); null when none. */
    public View findText(String text) {
        View first = null;
        for (View view : shownViews()) {
            if (text.equals(text(view))) {
                if (onScreen(view)) {
                    return view;
                }
                first = first == null ? view : first;
            }
        }
        return first;
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        return x >= 0 && y >= 0 && x < view.getRootView().getWidth() && y < view.getRootView().getHeight();
    }

    /**
     * A click: performClick on clickable views, else a touch at the view's centre (list item touch
     * listeners). Views in list rows are touched unless they have a click listener of their own, as
     * only a touch reaches the list's item touch listeners (child clicks of BaseQuickAdapter rows).
     * A disabled view takes the touch and does nothing, as on a phone.
     */
    public void tap(View view) {
        if (!view.isEnabled()) {
            settle();
            return;
        }
        if (view.isClickable() && (view.hasOnClickListeners() || !inList(view))) {
            view.performClick();
        } else {
            // scrolled into sight first, as a person would before touching it
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            touch(view, 0.5f, 0, 0);
        }
        settle();
    }

    /** A drag from the view's centre, dy pixels down (negative: up), as a finger turns a wheel or scrolls a list. */
    public void swipe(View view, int dy) {
        touch(view, 0.5f, dy, 10);
        waitFor(500);
    }

    /**
     * A finger drag over the view, up (towards the end of a list: scrolls on, or pulls up to load
     * more at the bottom) or down (back, or pulls down to refresh at the top), from within the view
     * over 300dp or more.
     */
    public void swipe(View view, boolean up) {
        float distance = Math.max(view.getHeight() * 0.6f, 300 * view.getResources().getDisplayMetrics().density);
        touch(view, up ? 0.8f : 0.2f, up ? -distance : distance, 10);
        settle();
    }

    /** A finger down at the view's centre (from: the height's fraction it starts at), moved dy pixels down in steps, and up. */
    private static void touch(View view, float from, float dy, int steps) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() * from;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= steps; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 30, MotionEvent.ACTION_MOVE, x, y + dy * step / steps, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 + steps * 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static boolean inList(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    public void type(View view, String text) {
        ((TextView) view).setText(text);
        settle();
    }

    /** The back key, to the top window (a dialog or popup first, else the activity). */
    public void back() {
        List<View> roots = windows();
        View root = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (root == null || (top() != null && root == top().getWindow().getDecorView())) {
            top().onBackPressed();
        } else {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Draws every shown window, bottom first, into one PNG the size of the first window. */
    public void shot(String file) throws IOException {
        if (windows().isEmpty()) {
            throw new IOException("nothing on screen");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One frame of the screen, as the display draws it (what moves while drawn, a pager turning a page, goes on). */
    private Bitmap draw() {
        List<View> roots = windows();
        // stacked as the window manager does, by window type: the activity's window under its dialogs and popups
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
