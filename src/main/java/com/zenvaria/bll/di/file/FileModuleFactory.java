/*
 * Adapts FileModule to a Factory for the component, and get() null-checks what the module returns.
 * proxyProvideFile calls the module directly for code that does not go through a provider.
 */
package com.zenvaria.bll.di.file;

import com.zenvaria.dal.file.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModuleFactory implements Factory<FileManager> {
  private final FileModule module;

  public FileModuleFactory(FileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileManager get() {
    // Each call rereads the token, so any caching has to come from the wrapper.
    return Preconditions.checkNotNull(module.provideFile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileManager> create(FileModule module) {
    return new FileModuleFactory(module);
    }

  /**
   * Unlike get(), this passes the module's result through without the null check.
   */
  public static FileManager proxyProvideFile(FileModule instance) {
    return instance.provideFile();
  }
}
