/*
 * Builds TLS socket factories that present a client certificate from a bundled PKCS12 raw resource
 * and verify servers with the platform's default trust store. The trust manager is resolved once
 * at class load and shared by every factory. getSocketFactory builds a new SSLContext on each
 * call, wraps its factory in TLSSocketFactory, and returns null after printing the stack trace if
 * any step fails, so callers must handle null.
 */
package com.zenvaria.support.request;

import android.content.Context;

import com.zenvaria.fairy.res.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MineSSLFactory {
	private static final String KEY_STORE_PASSWORD = "KEY_STORE_PASSWORD_PLACEHOLDER";
	private static final String KEY_STORE_TYPE_P12 = "PKCS12";

	/** Platform default trust manager; XHttpClient hands it to OkHttp with the factory. */
	public static final X509TrustManager DEFAULT_TRUST_MANAGER = defaultTrustManager();

	/**
	 * Initialising with a null KeyStore selects the system trust anchors, and the first
	 * X509TrustManager found is returned. Because this runs from a static field initialiser,
	 * either IllegalStateException surfaces as an ExceptionInInitializerError when the class is
	 * first used.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No default X509TrustManager");
	}

	public static SSLSocketFactory getSocketFactory(Context context) {
		// The stream is opened outside the try, and the finally closes it on success and failure
		// alike.
		InputStream is = context.getResources().openRawResource(R.raw.client);
		SSLContext sslContext;
		try {
			sslContext = SSLContext.getInstance("TLS");
			KeyStore clientKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
			// The same password both unlocks the store here and recovers the private key in
			// keyManagerFactory.init, so the resource must use one password for both.
			clientKeyStore.load(is, KEY_STORE_PASSWORD.toCharArray());
			
			TrustManager[] trustManagers = new TrustManager[] { DEFAULT_TRUST_MANAGER };
			String algorithm = KeyManagerFactory.getDefaultAlgorithm();
			/** 获取算法，返回KeyManagerFactory的算法 */
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(algorithm);
			/** 初始化密码、算法等信息 */
			keyManagerFactory.init(clientKeyStore, KEY_STORE_PASSWORD.toCharArray());
			/**
			 * 初始化SSLContext
			 */
			sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, new SecureRandom());
			return new TLSSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
