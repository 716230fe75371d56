/*
 * Test helper that starts an HTTPS server on a free loopback port with a fresh self-signed key,
 * and makes both the JVM and a python3 launcher trust that key. serve writes the keystore, the
 * optional Java trust store, the PEM copy and the shell wrapper into one temp directory before it
 * starts the server. videoPage is a ready-made handler to pass to serve.
 */
package video.mate.downloader;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Tests' https server on 127.0.0.1 with a certificate made by keytool; Python (yt-dlp) trusts it through SSL_CERT_FILE. */
public final class LocalHttps {
    private LocalHttps() {}

    /**
     * Serves {@code handler} and returns the base link ("https://127.0.0.1:port/"). The python3 wrapper that
     * sets SSL_CERT_FILE becomes the {@code chaquopy.python} setting; with {@code javaTrust}, Java trusts the
     * certificate too, through the trust-store settings.
     */
    public static String serve(String tempPrefix, boolean javaTrust, HttpHandler handler) throws Exception {
        File dir = Files.createTempDirectory(tempPrefix).toFile();
        File keys = new File(dir, "keys.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "local",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // A non-zero exit fails the test here, before any file is read.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(keys), "secret".toCharArray());
        Certificate cert = keyStore.getCertificate("local");
        if (javaTrust) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            // Loading with null makes an empty store, which then holds only this certificate.
            trust.load(null, null);
            trust.setCertificateEntry("local", cert);
            File trustFile = new File(dir, "trust.p12");
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, "secret".toCharArray());
            }
            // These are process-wide settings: the JDK reads them when its default SSL context is
            // first built, and from then on that context trusts only this certificate.
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        }
        File pem = new File(dir, "ca.pem");
        // Base64 in 64-character lines between BEGIN and END lines is the PEM form that
        // SSL_CERT_FILE expects.
        Files.writeString(pem.toPath(), "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
        File python = new File(dir, "python3");
        // The variable is set only for that python process; exec replaces the shell, and "$@"
        // forwards every argument.
        Files.writeString(python.toPath(), "#!/bin/sh\nSSL_CERT_FILE='" + pem + "' exec /usr/bin/python3 \"$@\"\n");
        // Without the execute bit the wrapper could not be launched.
        python.setExecutable(true);
        System.setProperty("chaquopy.python", python.getPath());

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only the server key is given; null trust managers and null randomness take the defaults,
        // and no client certificate is asked for.
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which is read back below.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", handler);
        // A cached pool serves the page request and the media request on separate threads.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A handler: /videos/clip, a video page with one video; any other path, a 2048-byte media file. */
    public static void videoPage(HttpExchange exchange) throws IOException {
        // Any path under /videos/ is the page; the page's /media/clip.mp4 and every other path get
        // the media body.
        boolean page = exchange.getRequestURI().getPath().startsWith("/videos/");
        // The media body is 2048 zero bytes.
        byte[] body = page ? "<html><head><title>clip</title></head><body><video src=\"/media/clip.mp4\"></video></body></html>"
                .getBytes(StandardCharsets.UTF_8) : new byte[2048];
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html" : "video/mp4");
        // For HEAD, -1 tells HttpExchange there is no body; otherwise the exact length is
        // declared.
        exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : body.length);
        if (!exchange.getRequestMethod().equals("HEAD")) exchange.getResponseBody().write(body);
        // Closing ends the exchange; because the length is fixed, the body must be written in full
        // before this.
        exchange.close();
    }
}
