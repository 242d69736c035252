package com.dalvino.parkguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalvino.parkguide.activities.OnboardingActivity;
import com.dalvino.parkguide.activities.SplashActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.views.FormField;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The older app as its host runs it, for the job tests: the start (splash, onboarding on a first
 * run, then the tabs), each screen opened from the intent the app starts with the one below it
 * stopped, results handed back, rows found and tapped or swiped, dialogs.
 */
public final class OlderApp {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Runs the main looper while OkHttp's threads work, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that from started last, opened as the system does: from stops below it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, ActivityController<?> from) {
        Intent[] next = new Intent[1];
        // A permission request (the system's screen, no component of the app) is passed over.
        await(() -> (next[0] = shadowOf(from.get()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        if (!next[0].getComponent().getClassName().equals(type.getName())) throw new AssertionError("Started " + next[0]);
        from.pause().stop();
        return opened(Robolectric.buildActivity(type, next[0]).setup());
    }

    /** A screen started for a result finished: the result goes to the one below, back in front. */
    public static void back(ActivityController<?> finished, ActivityController<?> below) {
        Activity child = finished.get();
        finished.pause();
        below.restart();
        shadowOf(below.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        below.resume();
        finished.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen that finished: the one below comes back to the front. */
    public static void close(ActivityController<?> finished, ActivityController<?> below) {
        finished.pause();
        below.restart().resume();
        finished.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the launcher to the tabs, with the screens of an earlier start closed; the splash and
     * onboarding close once they hand over.
     */
    public static ActivityController<TabsActivity> startTabs() {
        closeAll();
        ActivityController<?> first = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(first.get()).getNextStartedActivity()) != null);
        if (next[0].getComponent().getClassName().equals(OnboardingActivity.class.getName())) {
            first.pause().stop().destroy();
            ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next[0]).setup();
            onboarding.get().skipButton.performClick();
            next[0] = shadowOf(onboarding.get()).getNextStartedActivity();
            onboarding.pause().stop().destroy();
        } else {
            first.pause().stop().destroy();
        }
        return opened(Robolectric.buildActivity(TabsActivity.class, next[0]).setup());
    }

    /** Shows a tab and gives the view of its fragment. */
    public static View tab(TabsActivity tabs, int id) {
        tabs.setSelectedTab(id);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("No tab shown");
    }

    /** Taps the first view with a click listener whose tag passes, scrolling the list to find it. */
    public static void tap(RecyclerView list, Predicate<Object> tag) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : find(holder.itemView, tag);
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row to tap");
    }

    /** Taps the row of the list that shows the text, scrolling the list to find it. */
    public static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : find(holder.itemView, text);
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row to tap");
    }

    private static View find(View view, String text) {
        if (view.hasOnClickListeners() && shows(view, text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View find(View view, Predicate<Object> tag) {
        if (view.hasOnClickListeners() && tag.test(view.getTag())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of the type to show (a loading one may come first) and gives it. */
    public static <T extends Dialog> T shown(Class<T> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Waits for an alert to show and gives its message. */
    public static String alertMessage() {
        return ((TextView) shown(AlertDialog.class).findViewById(android.R.id.message)).getText().toString();
    }

    /** Gives the device a fingerprint or face sign-in, or none. */
    public static void biometrics(boolean enrolled) {
        ShadowBiometricManager manager = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(enrolled);
    }

    /** Types the text into the form field with the id. */
    public static void type(View form, int id, String text) {
        ((FormField) form.findViewById(id)).getEditText().setText(text);
    }

    /** Signs in through UserManager.login, as the login form does, before a test starts the app. */
    public static void signIn(String email, String password) {
        UserManager.INSTANCE.login(email, password, account -> Unit.INSTANCE, error -> {
            throw new AssertionError(error.getMessage());
        });
        await(() -> UserManager.INSTANCE.getAccount() != null);
    }

    /** Swipes a row of the list to the left with the finger, as ItemTouchHelper reads it. */
    public static void swipeLeft(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getRight() - 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - row.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts that the view and the shown views inside it show, one per line. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The rows that the list shows from the first on, each row's text (the list is laid out tall enough for all). */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)).trim());
        return rows;
    }

    /** Taps the row of the list (laid out whole) whose text begins with the title line. */
    public static void tapRow(RecyclerView list, String title) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).startsWith(title + "\n")) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row " + title);
    }

    /** The search field that the view shows (a toolbar's expanded search item). */
    public static SearchView searchField(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device reports a position (the fused location provider's callback), as at the given point. */
    public static void location(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        PositionManager.getInstance().onLocationChanged(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the screen's toolbar menu. */
    public static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    /**
     * Closes every screen opened here that is still there, as the system would before the next
     * start: their fragments stop hearing the app's syncs.
     */
    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
            if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the position, for the next test class. */
    public static void noLocation() {
        PositionManager.getInstance().currentLocation = null;
        PositionManager.getInstance().previousLocation = null;
    }
}
