// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): request(...) asks the
// Activity (a support FragmentActivity, as every caller's is) for the permissions not yet
// granted, through a headless support fragment that receives onRequestPermissionsResult, and
// emits true only when every one is granted; already granted permissions answer true at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new java.util.concurrent.Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // An empty permission list also emits true here, while RxPermissions throws
                // IllegalArgumentException when asked for no permission.
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                PermissionsFragment fragment = fragment();
                PublishSubject<Boolean> subject = PublishSubject.create();
                fragment.pending.add(subject);
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                return subject;
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Every pending request gets the same combined answer, whatever it asked for;
            // RxPermissions keeps one subject per permission and answers each request from its own
            // permissions.
            List<PublishSubject<Boolean>> subjects = new ArrayList<>(pending);
            pending.clear();
            for (PublishSubject<Boolean> subject : subjects) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
