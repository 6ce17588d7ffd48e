/*
 * Builds the shared ComponentFactory held in registry, once, in a static initializer. Three
 * classes are mapped to singleton instance fields. The second map stays empty, and
 * ComponentFactory.Default.provider is passed as the parent.
 */
package app.core;

import app.factory.ComponentFactory;
import app.factory.ComponentProvider;
import app.model.ActivityModule;
import app.model.ComponentModule;

import java.util.HashMap;

public abstract class ComponentRegistry {

  public abstract ComponentModule getComponent();

  public static final ComponentFactory registry;

  static {
    // Each registration adds a binding for the class and drops any entry for it from the second map.
    HashMap bindings = new HashMap();
    HashMap deps = new HashMap();
    // The parent provider is read once, when this class is initialized.
    ComponentProvider parent = ComponentFactory.Default.provider;
    {
      bindings.put(ComponentRegistry.class, AppModule.instance);
      deps.remove(ComponentRegistry.class);
    }
    {
      bindings.put(ComponentModule.class, ComponentModuleBinding.instance);
      deps.remove(ComponentModule.class);
    }
    {
      bindings.put(ActivityModule.class, ActivityModuleBinding.instance);
      deps.remove(ActivityModule.class);
    }

    // Passes copies of both maps, so the local maps built above are not shared with the factory.
    registry = new ComponentFactory(
            new HashMap(bindings),
            new HashMap(deps),
            parent);
  }
}
