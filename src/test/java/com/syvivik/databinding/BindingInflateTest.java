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
import java.util.ArrayList;
import java.util.List;

/** Every ViewBinding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : new String[]{"com.syvivik.databinding", "com.zensavio.databinding"}) {
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String file : dir.list()) {
                if (!file.endsWith("Binding.class")) continue;
                Class<?> binding = Class.forName(pkg + "." + file.replace(".class", ""));
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(activity), false);
                    inflated++;
                } catch (InvocationTargetException e) {
                    failures.add(binding.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertTrue(failures.size() + " failed: " + failures, failures.isEmpty());
        assertTrue(inflated > 400);
    }
}
