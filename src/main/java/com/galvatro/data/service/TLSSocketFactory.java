/*
 * SSLSocketFactory wrapper that takes the socket factory of a default-initialised TLS SSLContext
 * and restricts every socket it produces to TLS 1.1 and 1.2. Each createSocket overload forwards
 * its arguments unchanged to the delegate and passes the result through enableTls; the
 * cipher-suite queries are forwarded as they are.
 */
package com.galvatro.data.service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

public class TLSSocketFactory extends SSLSocketFactory {

  private SSLSocketFactory delegate;

  public TLSSocketFactory() {

      try {
          SSLContext context = SSLContext.getInstance("TLS");
          // Null key managers, trust managers and random source make the context use the platform
          // defaults.
          context.init(null, null, null);
          delegate = context.getSocketFactory();
      }catch (Throwable e){
          Timber.e("Exception caught in TLSSocketFactory constructor ==>> %s ", e.getMessage());
      }
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket() throws IOException {
    return enableTls(delegate.createSocket());
  }

  @Override
  public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
    // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
    // socket also closes s.
    return enableTls(delegate.createSocket(s, host, port, autoClose));
  }

  @Override
  public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
    return enableTls(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
    return enableTls(delegate.createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(final InetAddress host, final int port) throws IOException {
    return enableTls(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
    return enableTls(delegate.createSocket(address, port, localAddress, localPort));
  }

  private Socket enableTls(final Socket s) {
    // Setting enabled protocols replaces the socket's whole list, so older protocols are not
    // offered even if enabled by default; null or a non-SSL socket is returned untouched.
    if (s != null && s instanceof SSLSocket)
      ((SSLSocket) s).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
    return s;
  }
}
