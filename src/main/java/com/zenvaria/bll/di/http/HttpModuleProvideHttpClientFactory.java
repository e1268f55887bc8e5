/*
 * Adapts HttpModule.provideHttpClient to Dagger's Factory interface. The static create method
 * wraps a module instance, and each get calls the module method again through createHttpClient.
 */
package com.zenvaria.bll.di.http;

import com.zenvaria.dal.http.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModuleProvideHttpClientFactory implements Factory<RequestFactory> {
  private final HttpModule module;

  @Override
  public RequestFactory get() {  
    return createHttpClient();
  }

  public HttpModuleProvideHttpClientFactory(HttpModule module) {  
    assert module != null;
    this.module = module;
  }

  public RequestFactory createHttpClient() {  
    // A null from the module is turned into a NullPointerException with this message, because the
    // provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestFactory> create(HttpModule module) {  
    return new HttpModuleProvideHttpClientFactory(module);
  }
}
