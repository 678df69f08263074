package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for RxPermissions (RxJava 2): asks the platform for permissions through a headless
 * fragment of the activity and emits one Permission per name on the main thread; a permission
 * already granted is emitted at once. The constructor only keeps the activity.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) emitter.onNext(new Permission(permission, true));
                else ask.add(permission);
            }
            if (ask.isEmpty()) emitter.onComplete();
            else fragment().request(ask.toArray(new String[0]), emitter);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that asks and hears the answers. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
        private int nextCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            // Gives each request its own code, while the library's fragment uses one fixed code
            // and matches the results by permission name.
            int code = nextCode++ & 0xff;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            for (int i = 0; i < permissions.length; i++) {
                // The library's Permission also says whether a rationale should be shown; this
                // stub's Permission holds only the name and whether it is granted.
                emitter.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            emitter.onComplete();
        }
    }
}
