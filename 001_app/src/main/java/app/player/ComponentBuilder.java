/*
 * Collects an optional clock and renderer through chained setters. In build, it combines them with
 * the parent component, fresh binding objects and the event dispatcher and load settings fields to
 * make a new PlayerSubcomponent.
 */
package app.player;

import app.inject.BuilderChecks;
import app.inject.FormatBindings;
import app.inject.JsonParserUtil;
import app.inject.OutputBindings;
import app.inject.RenderBindings;

public final class ComponentBuilder implements ComponentBuilderApi {
  public final PlayerComponent component;

  public ClockSource clock;

  public EventDispatcher eventListener;

  public LoadSettings loadControl;

  public RenderTarget renderer;

  public ComponentBuilder(PlayerComponent component) {
    this.component = component;
  }

  @Override
  public final ComponentBuilderApi setClock(ClockSource clock) {
    this.clock = clock;
    return this;
  }

  @Override
  public final ComponentBuilderApi setRenderer(RenderTarget renderer) {
    this.renderer = renderer;
    return this;
  }

  @Override
  public final PlayerSubcomponent build() {
    // Only eventListener and loadControl go through BuilderChecks.requireSet. Clock and renderer
    // are passed on as the setters last left them, which is null if a setter was never called.
    BuilderChecks.requireSet(EventDispatcher.class, eventListener);
    BuilderChecks.requireSet(LoadSettings.class, loadControl);
    return new PlayerSubcomponent(
        this.component,
        new RenderBindings(),
        new FormatBindings(),
        new OutputBindings(),
        new JsonParserUtil(),
        this.eventListener,
        this.loadControl,
        this.clock,
        this.renderer);
  }
}
