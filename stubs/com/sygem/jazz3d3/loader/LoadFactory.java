/*
 * Stand-in for the jazz3d3 library, which can't be had: picks the loader for a model file by
 * the file's extension.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.util.HashMap;

public class LoadFactory {
  HashMap<String, Loader> loaders = new HashMap<String, Loader>();

  public LoadFactory() {
  }

  public void assignLoader(String ext, Loader loader) {
    loaders.put(ext.toUpperCase(), loader);
  }

  Loader loaderFor(String name) throws IOException {
    Loader l = loaders.get(name.substring(name.lastIndexOf('.') + 1).toUpperCase());
    if (l == null) {
      throw new IOException("no loader for " + name);
    }
    return l;
  }
}
