/*
 * Checks the generated view and data binding classes. The main test scans three binding packages
 * on the test classpath and inflates each class through its static inflate. It asserts a root and
 * a non-null value for every public View or ViewBinding field, and requires more than 90 classes
 * to be checked. An abstract data binding is inflated through its own inflate, which resolves to a
 * concrete subclass. The set of concrete classes reached that way must equal the set of concrete
 * classes found. Further tests cover DataBindingUtil.setContentView, bind on another layout's
 * view, and bind on a layout with a view removed.
 */
package com.talteno.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.ImageLoader;
import com.talteno.phone.databinding.ControlBarBinding;
import com.talteno.phone.databinding.FragmentHostBinding;
import com.talteno.phone.databinding.LoadingBinding;
import com.talteno.phone.databinding.LoadingIndicatorBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  private LayoutInflater inflater;

  @Before
  public void setUp() {
    // AppCompat widgets in the layouts need an AppCompat theme on their context, so the inflater
    // is built over this themed wrapper.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        R.style.Theme_AppCompat_Light_NoActionBar);
    inflater = LayoutInflater.from(context);
    // BigImageView asks the viewer for its image loader as it is built; nothing is loaded here.
    BigImageViewer.initialize(new ImageLoader() {
      @Override
      public void loadImage(int requestId, Uri uri, Callback callback) {
      }

      @Override
      public void prefetch(Uri uri) {
      }

      @Override
      public void cancel(int requestId) {
      }

      @Override
      public void cancelAll() {
      }
    });
  }

  /**
   * Every binding class in the build inflates its layout and finds each view it declares: view
   * bindings through their own inflate, data bindings through the base's inflate, which goes
   * through DataBindingUtil and the app's mapper to the concrete binding.
   */
  @Test
  public void everyBindingInflatesItsLayoutWithAllItsViews() throws Exception {
    // Concrete data binding classes found by the scan; they are inflated only through their
    // abstract base.
    Set<Class<?>> concrete = new HashSet<>();
    // Runtime classes of the bindings the abstract bases returned.
    Set<Class<?>> reached = new HashSet<>();
    int checked = 0;
    for (Class<?> type : bindingClasses()) {
      if (ViewDataBinding.class.isAssignableFrom(type)) {
        // A concrete data binding is recorded and skipped; it is checked when its base inflates,
        // and it does not add to checked.
        if (!Modifier.isAbstract(type.getModifiers())) {
          concrete.add(type);
          continue;
        }
        // The static inflate on the abstract base picks the concrete class at runtime.
        Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        assertNotNull(type.getSimpleName() + " inflated nothing", binding);
        assertTrue(type.isInstance(binding));
        reached.add(binding.getClass());
        assertAllViewsBound(type, binding);
      } else if (ViewBinding.class.isAssignableFrom(type)) {
        Object binding;
        try {
          // A binding for a normal layout has inflate(LayoutInflater).
          binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException mergeLayout) {
          // A <merge> layout inflates into its parent.
          binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
              .invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
        assertAllViewsBound(type, binding);
      } else {
        // Classes that are neither kind of binding are not counted.
        continue;
      }
      checked++;
    }
    // A concrete binding that no base ever returns leaves the two sets unequal.
    assertEquals("each concrete data binding is reached through its base", concrete, reached);
    // Shows in its message how many bindings were checked.
    assertTrue("bindings checked: " + checked, checked > 90);
  }

  /** setContentView binds the activity's layout to the binding the mapper pairs with it. */
  @Test
  public void setContentViewReturnsTheMappedBinding() {
    Activity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
    activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);

    ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_launch);

    assertTrue(binding instanceof LoadingIndicatorBinding);
    LoadingBinding launch = (LoadingBinding) binding;
    assertNotNull(launch.loadingIndicator);
    assertSame(binding, DataBindingUtil.findBinding(launch.loadingIcon));
  }

  @Test
  public void aViewOfAnotherLayoutIsRefused() {
    View root = inflater.inflate(R.layout.activity_user_login, null, false);
    try {
      // The view comes from activity_user_login, so the binding must refuse it with
      // IllegalArgumentException.
      FragmentHostBinding.bind(root);
      fail("bound a view whose tag names another layout");
    } catch (IllegalArgumentException expected) {
      // The message must contain "activity_user_logoff".
      assertTrue(expected.getMessage().contains("activity_user_logoff"));
    }
  }

  @Test
  public void aMissingViewIsNamedByItsId() {
    View root = inflater.inflate(R.layout.control_bar, null, false);
    ViewGroup parent = (ViewGroup) root;
    // Takes next_button out of the inflated tree so that bind meets a missing view.
    parent.removeView(root.findViewById(R.id.next_button));
    try {
      ControlBarBinding.bind(root);
      fail("bound a layout that lacks a view");
    } catch (NullPointerException expected) {
      // The NullPointerException message must end with the missing view's id name.
      assertTrue(expected.getMessage(), expected.getMessage().endsWith("id/next_button"));
    }
  }

  private static void assertAllViewsBound(Class<?> type, Object binding) throws Exception {
    String name = type.getSimpleName();
    assertNotNull(name + " inflated nothing", binding);
    assertNotNull(name + " has no root", ((ViewBinding) binding).getRoot());
    // getFields returns only public fields, including inherited ones.
    for (Field field : type.getFields()) {
      // Static fields belong to the class, not to the inflated instance.
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      Class<?> fieldType = field.getType();
      // Nested bindings from include tags count along with plain views.
      if (View.class.isAssignableFrom(fieldType) || ViewBinding.class.isAssignableFrom(fieldType)) {
        assertNotNull(name + "." + field.getName(), field.get(binding));
      }
    }
  }

  /** The binding classes compiled into the build. */
  private static List<Class<?>> bindingClasses() throws Exception {
    List<Class<?>> classes = new ArrayList<>();
    String[] packages = {"com.talteno.phone.databinding", "com.obraria.mobile.databinding",
        "databinding"};
    for (String pkg : packages) {
      // Each package is read as a directory of class files on the test classpath.
      URL dir = BindingsInflateTest.class.getClassLoader().getResource(pkg.replace('.', '/'));
      for (File file : new File(dir.toURI()).listFiles()) {
        String fileName = file.getName();
        // Names with "$" are nested or anonymous classes and are skipped. Removing the six
        // characters of ".class" gives the class name, e.g. "ControlBarBinding.class" becomes
        // "ControlBarBinding".
        if (fileName.endsWith(".class") && !fileName.contains("$")) {
          classes.add(Class.forName(pkg + "." + fileName.substring(0, fileName.length() - 6)));
        }
      }
    }
    return classes;
  }
}
