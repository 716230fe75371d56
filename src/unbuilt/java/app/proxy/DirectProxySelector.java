/*
 * Singleton ProxySelector that answers every non-null URI with Proxy.NO_PROXY, so connections go
 * direct, and ignores connection failures.
 */
package app.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.util.MiscUtils;

public final class DirectProxySelector extends ProxySelector {
  public static final DirectProxySelector INSTANCE = new DirectProxySelector();

  @Override
  public final List select(URI uri) {
    if(uri != null) {
      return MiscUtils.wrapSingle(Proxy.NO_PROXY);
    } else {
      // A null URI is rejected with IllegalArgumentException, as ProxySelector.select's contract
      // requires.
      throw new IllegalArgumentException("uri must not be null");
    }
  }

  /**
   * There is nothing to act on here because no proxy is ever chosen.
   */
  @Override
  public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
  }
}
