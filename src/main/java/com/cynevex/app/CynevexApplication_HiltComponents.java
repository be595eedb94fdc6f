package com.cynevex.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.cynevex.app.service.SosLocationService_GeneratedInjector;

import ha.c_2;
import ha.d_2;
import ha.e_2;
import ha.f_2;
import ha.g_2;

import java.util.Map;
import java.util.Set;

import ka.b_2;
import ka.h_2;

import la.i_2;
import la.j_2;

public final class CynevexApplication_HiltComponents {
  /**
   * Private so the class only groups the nested component types.
   */
  private CynevexApplication_HiltComponents() {
  }

  public abstract static class ViewModelC implements f_2, ka.f_2, na.a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Setters return the ja builder type so calls chain before build, which returns the component
     * interface rather than this class.
     */
    public interface Builder extends ja.f_2 {
      @Override
      f_2 build();

      @Override
      ja.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      ja.f_2 viewModelLifecycle(ga.b_2 viewModelLifecycle);
    }
  }

  public abstract static class ViewC implements e_2, na.a_2 {
    public interface Builder extends ja.e_2 {
      e_2 build();

      ja.e_2 view(View view);
    }
  }

  public abstract static class FragmentC implements c_2, na.a_2 {
    public interface Builder extends ja.c_2 {
      c_2 build();

      ja.c_2 fragment(Fragment fragment);
    }

    public abstract b_2 getHiltInternalFactoryFactory();

    public abstract ja.g_2 viewWithFragmentComponentBuilder();
  }

  /**
   * Implements MainActivity_GeneratedInjector, so this component is where MainActivity gets
   * injected.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ha.a_2, ka.a_2, h_2, na.a_2 {
    public interface Builder extends ja.a_2 {
      @Override
      ha.a_2 build();

      @Override
      ja.a_2 activity(Activity activity);
    }

    @Override
    public abstract b_2 getHiltInternalFactoryFactory();

    public abstract ja.c_2 fragmentComponentBuilder();

    public abstract ja.e_2 viewComponentBuilder();
  }

  /**
   * Exposes activityComponentBuilder, so activity components are created from this retained
   * component.
   */
  public abstract static class ActivityRetainedC implements ha.b_2, la.a_2, la.e_2, na.a_2 {
    @Override
    public abstract ga.a_2 getActivityRetainedLifecycle();

    @Override
    public abstract ja.a_2 activityComponentBuilder();

    public interface Builder extends ja.b_2 {
      @Override
      ha.b_2 build();

      @Override
      ja.b_2 savedStateHandleHolder(i_2 savedStateHandleHolder);
    }
  }

  /**
   * Implements SosLocationService_GeneratedInjector, so this component is where that service gets
   * injected.
   */
  public abstract static class ServiceC implements SosLocationService_GeneratedInjector,
      d_2, na.a_2 {
    public interface Builder extends ja.d_2 {
      @Override
      d_2 build();

      @Override
      ja.d_2 service(Service service);
    }
  }

  public abstract static class ViewWithFragmentC implements g_2, na.a_2 {
    public interface Builder extends ja.g_2 {
      g_2 build();

      ja.g_2 view(View view);
    }
  }

  /**
   * Implementing CynevexApplication_GeneratedInjector is what lets hiltInternalInject cast the
   * built component and inject the application.
   */
  public abstract static class SingletonC implements CynevexApplication_GeneratedInjector,
      la.c_2, j_2, na.a_2 {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ja.b_2 retainedComponentBuilder();

    @Override
    public abstract ja.d_2 serviceComponentBuilder();
  }

  /**
   * Each module maps a Builder to its ja builder type; keep these in step with the Builder
   * declarations above.
   */
  public interface ViewWithFragmentCBuilderModule {
    ja.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    ja.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ja.e_2 bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ja.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ja.a_2 bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ja.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ja.d_2 bind(ServiceC.Builder builder);
  }
}
