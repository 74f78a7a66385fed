/*
 * Checks the generated data-binding mapper against the resources. Each layout name it lists must
 * inflate to a binding, map back to the same id, and leave no final view field of that binding
 * null.
 */
package com.renneTo.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** Every layout of the mapper inflates into its binding class with all its views found. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // The app theme is applied so themed attributes in the layouts resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Pins the mapper's size: adding or removing a bound layout means updating 47.
        assertEquals(47, DataBinderMapperImpl.LayoutIdMap.layoutIds.size());
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.LayoutIdMap.layoutIds.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), null, false);
            assertNotNull(entry.getKey(), binding);
            assertEquals(entry.getKey(), entry.getValue().intValue(), mapper.getLayoutId(entry.getKey()));
            // Walks up to ViewDataBinding so view fields declared in a generated parent binding
            // class are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only final instance View fields count, the ones binding constructors assign;
                    // view model and flag fields are skipped.
                    if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())
                            && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        assertNotNull(entry.getKey() + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
