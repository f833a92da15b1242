package im.vector.app;

import com.google.android.exoplayer2.RendererCapabilities$_CC;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import im.vector.app.core.di.MiscHiltMavericksEntryPoint;

/**
 * Entry point for the misc view models. Its 27 providers are final and are all set in the
 * constructor. The ids 0 to 26 are each used exactly once.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl implements MiscHiltMavericksEntryPoint, GeneratedComponent {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
  public final Provider factoryProvider;
  public final Provider factoryProvider2;
  public final Provider factoryProvider3;
  public final Provider factoryProvider4;
  public final Provider factoryProvider5;
  public final Provider factoryProvider6;
  public final Provider factoryProvider7;
  public final Provider factoryProvider8;
  public final Provider factoryProvider9;
  public final Provider factoryProvider10;
  public final Provider factoryProvider11;
  public final Provider factoryProvider12;
  public final Provider factoryProvider13;
  public final Provider factoryProvider14;
  public final Provider factoryProvider15;
  public final Provider factoryProvider16;
  public final Provider factoryProvider17;
  public final Provider factoryProvider18;
  public final Provider factoryProvider19;
  public final Provider factoryProvider20;
  public final Provider factoryProvider21;
  public final Provider factoryProvider22;
  public final Provider factoryProvider23;
  public final Provider factoryProvider24;
  public final Provider factoryProvider25;
  public final Provider factoryProvider26;
  public final Provider factoryProvider27;

  public DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl(
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    // Stored before the providers are built, because `this` is handed to each one. Any field not
    // yet assigned at that point reads as null.
    this.singletonCImpl = singletonCImpl;
    // Each provider is a switching provider identified by its numeric id.
    factoryProvider = RendererCapabilities$_CC.m(singletonCImpl, this, 0);
    factoryProvider2 = RendererCapabilities$_CC.m(singletonCImpl, this, 1);
    factoryProvider3 = RendererCapabilities$_CC.m(singletonCImpl, this, 2);
    factoryProvider4 = RendererCapabilities$_CC.m(singletonCImpl, this, 3);
    factoryProvider5 = RendererCapabilities$_CC.m(singletonCImpl, this, 4);
    factoryProvider6 = RendererCapabilities$_CC.m(singletonCImpl, this, 5);
    factoryProvider7 = RendererCapabilities$_CC.m(singletonCImpl, this, 6);
    factoryProvider8 = RendererCapabilities$_CC.m(singletonCImpl, this, 7);
    factoryProvider9 = RendererCapabilities$_CC.m(singletonCImpl, this, 8);
    // Up to here each id equals the field suffix minus one. That pattern breaks later, so look
    // bindings up by id.
    factoryProvider10 = RendererCapabilities$_CC.m(singletonCImpl, this, 9);
    factoryProvider11 = RendererCapabilities$_CC.m(singletonCImpl, this, 10);
    factoryProvider12 = RendererCapabilities$_CC.m(singletonCImpl, this, 11);
    factoryProvider13 = RendererCapabilities$_CC.m(singletonCImpl, this, 12);
    factoryProvider14 = RendererCapabilities$_CC.m(singletonCImpl, this, 13);
    factoryProvider15 = RendererCapabilities$_CC.m(singletonCImpl, this, 14);
    factoryProvider16 = RendererCapabilities$_CC.m(singletonCImpl, this, 15);
    factoryProvider17 = RendererCapabilities$_CC.m(singletonCImpl, this, 16);
    factoryProvider18 = RendererCapabilities$_CC.m(singletonCImpl, this, 17);
    factoryProvider19 = RendererCapabilities$_CC.m(singletonCImpl, this, 18);
    factoryProvider20 = RendererCapabilities$_CC.m(singletonCImpl, this, 19);
    factoryProvider21 = RendererCapabilities$_CC.m(singletonCImpl, this, 20);
    factoryProvider22 = RendererCapabilities$_CC.m(singletonCImpl, this, 21);
    factoryProvider23 = RendererCapabilities$_CC.m(singletonCImpl, this, 22);
    factoryProvider24 = RendererCapabilities$_CC.m(singletonCImpl, this, 23);
    // factoryProvider25 takes id 25 and factoryProvider26 takes id 24, the reverse of field order.
    // Swapping these ids would rebind both fields.
    factoryProvider25 = RendererCapabilities$_CC.m(singletonCImpl, this, 25);
    factoryProvider26 = RendererCapabilities$_CC.m(singletonCImpl, this, 24);
    factoryProvider27 = RendererCapabilities$_CC.m(singletonCImpl, this, 26);
  }
}
