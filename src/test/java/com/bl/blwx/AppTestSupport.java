package com.bl.blwx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.network.HttpObserver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import stub.server.StubServer;

/**
 * What the tests share: the stand-in server (started once, in-process, on a free port, and named
 * to the app through the blwx.server setting), starting the app, and waiting for its answers.
 */
public final class AppTestSupport {

    public static final StubServer SERVER;

    private static final Map<Class<?>, Integer> REPLIES = new ConcurrentHashMap<>();

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("blwx.server", SERVER.url());
        // On a device Retrofit knows Android by the VM's name and answers enqueued calls (the
        // uploads) on the main thread; it is made to know it here too, while its platform is chosen.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // Each reply that reaches the app's callbacks is counted by its bean's type, so that a test
        // can wait for the reply that decides what it asserts.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) ->
                observer instanceof HttpObserver ? new Counted<>(observer) : observer);
    }

    private AppTestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo launcher = context().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that from started last, created and resumed (intents with no component, such as a permission request, are passed over). */
    public static Activity next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        } while (intent.getComponent() == null);
        return start(intent);
    }

    /** Waits until from has started an activity of this type (others are passed over) and gives its intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Robolectric binds no service by itself: bindService gets the real DownloadService's binder,
     * as on a device. A logged-in Home binds it.
     */
    public static void serveDownloads() {
        Intent intent = new Intent(context(), DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), DownloadService.class),
                Robolectric.buildService(DownloadService.class, intent).create().get().onBind(intent));
    }

    /** Logs in on BLLoginActivity as a user does (it stores the session) and gives the Home it starts. */
    public static Activity logIn(String phone, String password) {
        return logInHome(phone, password).get();
    }

    /** As logIn, giving Home's controller, for a test that sends Home to the background and back. */
    public static ActivityController<BLHomeActivity> logInHome(String phone, String password) {
        serveDownloads();
        Activity login = start(new Intent(context(), BLLoginActivity.class));
        ((EditText) login.findViewById(R.id.ligon_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        tap(login.findViewById(R.id.login_btn));
        return Robolectric.buildActivity(BLHomeActivity.class, started(login, BLHomeActivity.class)).setup();
    }

    /** A tap (the view must take it); the looper then runs, as on a device, so ButterKnife's one-click-per-frame guard opens again. */
    public static void tap(View view) {
        assertTrue(view + " takes no clicks", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the activity's fragment of that type (a Home tab, say). */
    public static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The visible text of a view and its children, a line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper, while the server answers, until the condition holds (10 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** How many replies of that bean type have reached the app's callbacks so far. */
    public static int replies(Class<?> bean) {
        return REPLIES.getOrDefault(bean, 0);
    }

    /** Waits until a reply of that bean type has come since the count given (read before the request). */
    public static void awaitReply(Class<?> bean, int before) {
        waitUntil("the " + bean.getSimpleName() + " reply", () -> replies(bean) > before);
    }

    private static final class Counted<T> implements Observer<T> {
        private final Observer<T> app;

        Counted(Observer<T> app) {
            this.app = app;
        }

        @Override
        public void onSubscribe(Disposable d) {
            app.onSubscribe(d);
        }

        @Override
        public void onNext(T reply) {
            app.onNext(reply);
            REPLIES.merge(reply.getClass(), 1, Integer::sum);
        }

        @Override
        public void onError(Throwable e) {
            app.onError(e);
        }

        @Override
        public void onComplete() {
            app.onComplete();
        }
    }

    /** The text of the last toast shown (ToastUtil's own layout, or a plain toast). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.custom_toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
