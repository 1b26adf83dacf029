package com.syvivik.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvivik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** Every ViewBinding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        TreeSet<String> bindings = new TreeSet<>();
        for (String pkg : new String[]{"com.syvivik.databinding", "com.zensavio.databinding"}) {
            for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                for (String file : new File(url.toURI()).list()) {
                    if (file.endsWith("Binding.class")) bindings.add(pkg + "." + file.replace(".class", ""));
                }
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            // a new screen for each layout: two layouts hold the same <fragment> id
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
            } catch (InvocationTargetException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(failures.size() + " failed: " + failures, failures.isEmpty());
        assertTrue(bindings.size() > 400);
    }
}
